/*
 * Stores one per-grade line of an item correction: the GradeItemComunicadoProducao it touches, its
 * original quantity and its corrected quantity. It is a leaf under CorrecaoApontItemComProd with
 * no children of its own, and it is saved and deleted through that parent's cascaded list. Like
 * the other rows in the tree, it compares and hashes by its database id only.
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
@Table(name = "CORR_APONT_ITEM_COM_PROD_GR")
public class CorrecaoApontItemComProdGr implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_CORR_APONT_ITEM_COM_PROD_GR because allocationSize is
     * 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CORR_APONT_ITEM_COM_PROD_GR")
    @SequenceGenerator(name = "GEN_CORR_APONT_ITEM_COM_PROD_GR", sequenceName = "GEN_CORR_APONT_ITEM_COM_PROD_GR", allocationSize = 1)
    @Column(name = "ID_CORR_APONT_ITEM_COM_PROD_GR")
    private Long identificador;

    /**
     * Owning side of the parent link. The parent's correcaoApontItemComProdGr list is mapped by
     * this field name, and setting this field is what fills ID_CORRECAO_APONT_ITEM_COM_PROD.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CORRECAO_APONT_ITEM_COM_PROD")
    private CorrecaoApontItemComProd correcaoApontItemComProd;

    /**
     * Lazily loaded grade of the notice item; reading its data needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_COMUNICADO")
    private GradeItemComunicadoProducao gradeItemComunicado;

    /**
     * Stored independently of the parent's quantities. No code here checks that grade lines add up
     * to the parent's values.
     */
    private Double quantidadeCorrecao;

    private Double quantidadeOriginal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CorrecaoApontItemComProd getCorrecaoApontItemComProd() {
        return correcaoApontItemComProd;
    }

    public void setCorrecaoApontItemComProd(CorrecaoApontItemComProd correcaoApontItemComProd) {
        this.correcaoApontItemComProd = correcaoApontItemComProd;
    }

    public GradeItemComunicadoProducao getGradeItemComunicado() {
        return gradeItemComunicado;
    }

    public void setGradeItemComunicado(GradeItemComunicadoProducao gradeItemComunicado) {
        this.gradeItemComunicado = gradeItemComunicado;
    }

    public Double getQuantidadeCorrecao() {
        return quantidadeCorrecao;
    }

    public void setQuantidadeCorrecao(Double quantidadeCorrecao) {
        this.quantidadeCorrecao = quantidadeCorrecao;
    }

    public Double getQuantidadeOriginal() {
        return quantidadeOriginal;
    }

    public void setQuantidadeOriginal(Double quantidadeOriginal) {
        this.quantidadeOriginal = quantidadeOriginal;
    }

    /**
     * Unsaved lines (null id) are equal only to themselves; saved ones match on id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CorrecaoApontItemComProdGr) || identificador == null) {
            return false;
        }
        return identificador.equals(((CorrecaoApontItemComProdGr) obj).getIdentificador());
    }

    /**
     * Returns 0 for a null id and the id's hash after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Id as text, or "null" before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
