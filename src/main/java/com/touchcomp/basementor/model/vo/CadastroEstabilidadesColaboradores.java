/*
 * Maps one row of CADASTRO_ESTAB_COLAB, tying a Colaborador, an Empresa and a TipoEstabilidade to
 * a dataInicio–dataFim day range. The JPA provider fills identificador from a sequence on insert
 * and checks dataAtualizacao to catch concurrent updates, while the three links load lazily.
 * Equality and hashing use identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CADASTRO_ESTAB_COLAB")
public class CadastroEstabilidadesColaboradores implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes the provider take each id straight from the GEN_CADASTRO_ESTAB_COLAB
     * sequence, so identificador is null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADASTRO_ESTAB_COLAB")
    @SequenceGenerator(name = "GEN_CADASTRO_ESTAB_COLAB", sequenceName = "GEN_CADASTRO_ESTAB_COLAB", allocationSize = 1)
    @Column(name = "ID_CADASTRO_ESTAB_COLAB")
    private Long identificador;

    /**
     * Fetched only on first access, which needs an open persistence context; empresa and
     * tipoEstabilidade behave the same way.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Optimistic-lock column: the provider renews and compares it on each update, so saving a copy
     * read before another update fails instead of overwriting that update.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps only the day, so a time of day set on dataFim or dataInicio is lost
     * on save; dataCadastro keeps the full timestamp.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFim;

    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ESTABILIDADE")
    private TipoEstabilidade tipoEstabilidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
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

    public Date getDataFim() {
        return dataFim;
    }

    public void setDataFim(Date dataFim) {
        this.dataFim = dataFim;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TipoEstabilidade getTipoEstabilidade() {
        return tipoEstabilidade;
    }

    public void setTipoEstabilidade(TipoEstabilidade tipoEstabilidade) {
        this.tipoEstabilidade = tipoEstabilidade;
    }

    /**
     * Ids 5 and 5 compare equal, while two unsaved instances with null ids are equal only when
     * they are the same object. The other id is read through its getter, so a subclass such as a
     * lazy proxy, which passes instanceof, still gives its id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CadastroEstabilidadesColaboradores) || identificador == null) {
            return false;
        }
        return identificador.equals(((CadastroEstabilidadesColaboradores) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null id, so the hash changes once the sequence assigns one.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * A null id prints as the text "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
