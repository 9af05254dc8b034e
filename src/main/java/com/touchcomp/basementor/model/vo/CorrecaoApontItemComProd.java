/*
 * Records the correction of one production-notice item (ItemComunicadoProducao), with the quantity
 * before the change and the corrected quantity. It is a child of CorrecaoApontCom through the
 * owning field correcaoApontCom. It owns two lists with cascade and orphan removal: per-grade
 * corrections (CorrecaoApontItemComProdGr) and corrections of requisition items
 * (CorrecaoApontItemReq). Both lists are inverse sides, so each child must point back here through
 * its own field before the save, or the link is not written.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "CORRE_APONT_ITEM_COM_PROD")
public class CorrecaoApontItemComProd implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert (allocationSize = 1), so ids come straight from
     * GEN_CORRE_APONT_ITEM_COM_PROD without an in-memory block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CORRE_APONT_ITEM_COM_PROD")
    @SequenceGenerator(name = "GEN_CORRE_APONT_ITEM_COM_PROD", sequenceName = "GEN_CORRE_APONT_ITEM_COM_PROD", allocationSize = 1)
    @Column(name = "ID_CORRE_APONT_ITEM_COM_PROD")
    private Long identificador;

    /**
     * Mapped by CorrecaoApontItemComProdGr.correcaoApontItemComProd. Cascade ALL saves and deletes
     * these grade lines together with this row.
     */
    @OneToMany(mappedBy = "correcaoApontItemComProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CorrecaoApontItemComProdGr> correcaoApontItemComProdGr = new ArrayList<>();

    /**
     * Mapped by CorrecaoApontItemReq.correcaoApontItemProd. That field name differs from the
     * pattern used by the other back-references, and renaming it on that side breaks this mapping.
     */
    @OneToMany(mappedBy = "correcaoApontItemProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CorrecaoApontItemReq> correcoesApontItemReq = new ArrayList<>();

    /**
     * Short flag set to 0 for new instances, so it is stored as 0 unless a caller sets another
     * value or null.
     */
    private Short corrigirQuantidade = 0;

    /**
     * Lazy link to the notice item being corrected; it is loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_COMUNICADO")
    private ItemComunicadoProducao itemComunicado;

    /**
     * Nullable Double. Nothing in this class derives it from quantidadeCorrecao or checks it
     * against the grade lines, so callers set both values.
     */
    private Double quantidadeAnterior;

    private Double quantidadeCorrecao;

    /**
     * Owning side of the parent link; this field, not the parent's list, fills
     * ID_CORRECAO_APONT_COM on insert.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CORRECAO_APONT_COM")
    private CorrecaoApontCom correcaoApontCom;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CorrecaoApontItemComProdGr> getCorrecaoApontItemComProdGr() {
        return correcaoApontItemComProdGr;
    }

    public void setCorrecaoApontItemComProdGr(List<CorrecaoApontItemComProdGr> correcaoApontItemComProdGr) {
        this.correcaoApontItemComProdGr = correcaoApontItemComProdGr;
    }

    public List<CorrecaoApontItemReq> getCorrecoesApontItemReq() {
        return correcoesApontItemReq;
    }

    public void setCorrecoesApontItemReq(List<CorrecaoApontItemReq> correcoesApontItemReq) {
        this.correcoesApontItemReq = correcoesApontItemReq;
    }

    public Short getCorrigirQuantidade() {
        return corrigirQuantidade;
    }

    public void setCorrigirQuantidade(Short corrigirQuantidade) {
        this.corrigirQuantidade = corrigirQuantidade;
    }

    public ItemComunicadoProducao getItemComunicado() {
        return itemComunicado;
    }

    public void setItemComunicado(ItemComunicadoProducao itemComunicado) {
        this.itemComunicado = itemComunicado;
    }

    public Double getQuantidadeAnterior() {
        return quantidadeAnterior;
    }

    public void setQuantidadeAnterior(Double quantidadeAnterior) {
        this.quantidadeAnterior = quantidadeAnterior;
    }

    public Double getQuantidadeCorrecao() {
        return quantidadeCorrecao;
    }

    public void setQuantidadeCorrecao(Double quantidadeCorrecao) {
        this.quantidadeCorrecao = quantidadeCorrecao;
    }

    public CorrecaoApontCom getCorrecaoApontCom() {
        return correcaoApontCom;
    }

    public void setCorrecaoApontCom(CorrecaoApontCom correcaoApontCom) {
        this.correcaoApontCom = correcaoApontCom;
    }

    /**
     * Identity first, then equality by non-null id only; two unsaved instances are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CorrecaoApontItemComProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((CorrecaoApontItemComProd) obj).getIdentificador());
    }

    /**
     * Hash is 0 until the id is assigned, so it changes across the first save.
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
