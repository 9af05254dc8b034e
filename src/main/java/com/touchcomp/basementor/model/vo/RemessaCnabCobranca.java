/*
 * Maps a remittance header row in REMESSA_CNAB_COBRANCA: company, financial institution,
 * TipoRemessaCnab, file sequence number, generation time and file encoding, together with its
 * ItemRemessaCnabCobranca lines. The lines are saved and deleted with this header, while each
 * line's remessaCobranca field writes the link. A @Version timestamp makes concurrent updates to
 * the same header fail instead of overwriting each other. Identity rests on the generated id.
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
@Table(name = "REMESSA_CNAB_COBRANCA")
public class RemessaCnabCobranca implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REMESSA_CNAB_COBRANCA")
    @SequenceGenerator(name = "GEN_REMESSA_CNAB_COBRANCA", sequenceName = "GEN_REMESSA_CNAB_COBRANCA", allocationSize = 1)
    @Column(name = "ID_REMESSA_CNAB_COBRANCA")
    private Long identificador;

    /**
     * The column is declared 100 characters long, so stored values need to fit that size.
     */
    @Column(length = 100)
    private String codificacaoArquivo;

    /**
     * The JPA provider sets this on every update and checks it in the update's WHERE clause. If
     * another transaction changed the row after it was read, the update fails with an optimistic
     * lock error. Assigning it by hand changes what that check compares against.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    private Date horaGeracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INSTITUICAO_VALORES")
    private InstituicaoValores instituicaoValores;

    /**
     * This is the inverse side, mapped by the remessaCobranca field of each item. Adding an item
     * here without setting that field leaves its link column empty. Removing an item deletes its
     * row.
     */
    @OneToMany(mappedBy = "remessaCobranca", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemRemessaCnabCobranca> itemRemessaCobranca = new ArrayList<>();

    /**
     * The value is a nullable Long that this entity neither assigns nor increments.
     */
    private Long numeroSequenciaArquivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_REMESSA")
    private TipoRemessaCnab tipoRemessa;

    @Column(length = 100)
    private String vOClass;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodificacaoArquivo() {
        return codificacaoArquivo;
    }

    public void setCodificacaoArquivo(String codificacaoArquivo) {
        this.codificacaoArquivo = codificacaoArquivo;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getHoraGeracao() {
        return horaGeracao;
    }

    public void setHoraGeracao(Date horaGeracao) {
        this.horaGeracao = horaGeracao;
    }

    public InstituicaoValores getInstituicaoValores() {
        return instituicaoValores;
    }

    public void setInstituicaoValores(InstituicaoValores instituicaoValores) {
        this.instituicaoValores = instituicaoValores;
    }

    public List<ItemRemessaCnabCobranca> getItemRemessaCobranca() {
        return itemRemessaCobranca;
    }

    public void setItemRemessaCobranca(List<ItemRemessaCnabCobranca> itemRemessaCobranca) {
        this.itemRemessaCobranca = itemRemessaCobranca;
    }

    public Long getNumeroSequenciaArquivo() {
        return numeroSequenciaArquivo;
    }

    public void setNumeroSequenciaArquivo(Long numeroSequenciaArquivo) {
        this.numeroSequenciaArquivo = numeroSequenciaArquivo;
    }

    public TipoRemessaCnab getTipoRemessa() {
        return tipoRemessa;
    }

    public void setTipoRemessa(TipoRemessaCnab tipoRemessa) {
        this.tipoRemessa = tipoRemessa;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemessaCnabCobranca) || identificador == null) {
            return false;
        }
        return identificador.equals(((RemessaCnabCobranca) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
