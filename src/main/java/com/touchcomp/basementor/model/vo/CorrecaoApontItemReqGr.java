/*
 * Stores one per-grade line of a requisition-item correction: the GradeItemRequisicao it affects,
 * its original quantity and its corrected quantity. It is the deepest leaf of the correction tree,
 * reached from CorrecaoApontItemReq's cascaded list. It is saved and removed only through that
 * list unless handled directly, and it compares by database id.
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
@Table(name = "CORRECAO_APONT_ITEM_REQ_GR")
public class CorrecaoApontItemReqGr implements InterfaceVO, Serializable {

    /**
     * One value per insert from GEN_CORRECAO_APONT_ITEM_REQ_GR, with no preallocated block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CORRECAO_APONT_ITEM_REQ_GR")
    @SequenceGenerator(name = "GEN_CORRECAO_APONT_ITEM_REQ_GR", sequenceName = "GEN_CORRECAO_APONT_ITEM_REQ_GR", allocationSize = 1)
    @Column(name = "ID_CORRECAO_APONT_ITEM_REQ_GR")
    private Long identificador;

    /**
     * Owning side; setting it fills ID_CORRECAO_APONT_ITEM_REQ, and the parent list is mapped by
     * this field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CORRECAO_APONT_ITEM_REQ")
    private CorrecaoApontItemReq correcaoApontItemReq;

    /**
     * Lazy link to the requisition grade; it loads on first access within a persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_REQUISICAO")
    private GradeItemRequisicao gradeItemRequisicao;

    /**
     * Both quantities are nullable and set independently. No total is checked against the parent's
     * quantities.
     */
    private Double quantidadeCorrecao;

    private Double quantidadeOriginal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CorrecaoApontItemReq getCorrecaoApontItemReq() {
        return correcaoApontItemReq;
    }

    public void setCorrecaoApontItemReq(CorrecaoApontItemReq correcaoApontItemReq) {
        this.correcaoApontItemReq = correcaoApontItemReq;
    }

    public GradeItemRequisicao getGradeItemRequisicao() {
        return gradeItemRequisicao;
    }

    public void setGradeItemRequisicao(GradeItemRequisicao gradeItemRequisicao) {
        this.gradeItemRequisicao = gradeItemRequisicao;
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
     * Equal by non-null id; unsaved lines never equal each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CorrecaoApontItemReqGr) || identificador == null) {
            return false;
        }
        return identificador.equals(((CorrecaoApontItemReqGr) obj).getIdentificador());
    }

    /**
     * Returns 0 for a null id, so the hash changes once the id is generated.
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
