/*
 * Maps one header row of APUR_ICMS_DIFAL_ORIGE_DESTI: a company, a period with start and end
 * dates, a Short flag and two audit timestamps. It owns a list of ApuracaoIcmsDifalOrigemDestinoUF
 * rows, which is the inverse side of the child's apuracaoIcmsDifalOrigemDestino field. Saving,
 * merging or deleting the header cascades to every child in that list. Equality and hashing go by
 * the sequence-generated id only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "APUR_ICMS_DIFAL_ORIGE_DESTI")
public class ApuracaoIcmsDifalOrigemDestino implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APUR_ICMS_DIFAL_ORIGE_DESTI")
    @SequenceGenerator(name = "GEN_APUR_ICMS_DIFAL_ORIGE_DESTI", sequenceName = "GEN_APUR_ICMS_DIFAL_ORIGE_DESTI", allocationSize = 1)
    @Column(name = "ID_APUR_ICMS_DIFAL_ORIGE_DESTI")
    private Long identificador;

    /**
     * Each child must have its apuracaoIcmsDifalOrigemDestino set to this header, because the
     * child's foreign key is what gets written; adding a child to this list alone leaves that
     * column unset. Removing a child from the list deletes its row through orphan removal.
     */
    @OneToMany(mappedBy = "apuracaoIcmsDifalOrigemDestino", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoes = new ArrayList<>();

    private Short calcularDifalFatEntrada;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Keeps both the date and the time of day, while the DATE fields below drop the time part when
     * stored.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Temporal(TemporalType.DATE)
    private Date periodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ApuracaoIcmsDifalOrigemDestinoUF> getApuracoes() {
        return apuracoes;
    }

    public void setApuracoes(List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoes) {
        this.apuracoes = apuracoes;
    }

    public Short getCalcularDifalFatEntrada() {
        return calcularDifalFatEntrada;
    }

    public void setCalcularDifalFatEntrada(Short calcularDifalFatEntrada) {
        this.calcularDifalFatEntrada = calcularDifalFatEntrada;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A header without an id equals only itself, so two unsaved headers are never equal.
        if (!(obj instanceof ApuracaoIcmsDifalOrigemDestino) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoIcmsDifalOrigemDestino) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null; the hash changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
