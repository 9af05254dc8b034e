/*
 * Maps one row of OUTRAS_OBRIG_LIVRO_FISCAL to a JPA entity. It holds a rate, three Double
 * amounts, the text column descricaoComp and a small-integer column, and links lazily to a
 * Produto, a TipoAjusteICMSDocFiscal and an ObservacaoLivroFiscal. No amount is computed or
 * checked in this class: callers set the fields or the provider loads them, and they are read back
 * through accessors. Identity rests on the sequence-generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "OUTRAS_OBRIG_LIVRO_FISCAL")
public class OutrasObrigLivroFiscal implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OUTRAS_OBRIG_LIVRO_FISCAL")
    @SequenceGenerator(name = "GEN_OUTRAS_OBRIG_LIVRO_FISCAL", sequenceName = "GEN_OUTRAS_OBRIG_LIVRO_FISCAL", allocationSize = 1)
    @Column(name = "ID_OUTRAS_OBRIG_LIVRO_FISCAL")
    private Long identificador;

    /**
     * Stored as a small integer; nothing in this class restricts its values.
     */
    private Short ajusteManual;

    /**
     * This and the other numeric fields are wrapper types that stay null until set, and
     * auto-unboxing a null one into a double throws NullPointerException.
     */
    private Double aliquotaIcms;

    /**
     * This reference is lazy, like the other two. The referenced row is fetched only when the
     * entity is first used, with the session still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_AJUSTE_ICMS_DOC_FISCAL")
    private TipoAjusteICMSDocFiscal tipoAjusteIcmsDocFiscal;

    private Double vlrBCIcmsIcmsST;

    private Double vlrIcmsIcmsST;

    private Double vlrOutros;

    /**
     * Limited to 250 characters in the generated schema.
     */
    @Column(length = 250)
    private String descricaoComp;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBSERVACAO_LIVRO_FISCAL")
    private ObservacaoLivroFiscal observacaoLivroFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAjusteManual() {
        return ajusteManual;
    }

    public void setAjusteManual(Short ajusteManual) {
        this.ajusteManual = ajusteManual;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public TipoAjusteICMSDocFiscal getTipoAjusteIcmsDocFiscal() {
        return tipoAjusteIcmsDocFiscal;
    }

    public void setTipoAjusteIcmsDocFiscal(TipoAjusteICMSDocFiscal tipoAjusteIcmsDocFiscal) {
        this.tipoAjusteIcmsDocFiscal = tipoAjusteIcmsDocFiscal;
    }

    public Double getVlrBCIcmsIcmsST() {
        return vlrBCIcmsIcmsST;
    }

    public void setVlrBCIcmsIcmsST(Double vlrBCIcmsIcmsST) {
        this.vlrBCIcmsIcmsST = vlrBCIcmsIcmsST;
    }

    public Double getVlrIcmsIcmsST() {
        return vlrIcmsIcmsST;
    }

    public void setVlrIcmsIcmsST(Double vlrIcmsIcmsST) {
        this.vlrIcmsIcmsST = vlrIcmsIcmsST;
    }

    public Double getVlrOutros() {
        return vlrOutros;
    }

    public void setVlrOutros(Double vlrOutros) {
        this.vlrOutros = vlrOutros;
    }

    public String getDescricaoComp() {
        return descricaoComp;
    }

    public void setDescricaoComp(String descricaoComp) {
        this.descricaoComp = descricaoComp;
    }

    public ObservacaoLivroFiscal getObservacaoLivroFiscal() {
        return observacaoLivroFiscal;
    }

    public void setObservacaoLivroFiscal(ObservacaoLivroFiscal observacaoLivroFiscal) {
        this.observacaoLivroFiscal = observacaoLivroFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with no identificador equals only itself. Otherwise the ids are compared,
        // with the other side read through its getter so a lazy proxy also works.
        if (!(obj instanceof OutrasObrigLivroFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((OutrasObrigLivroFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
