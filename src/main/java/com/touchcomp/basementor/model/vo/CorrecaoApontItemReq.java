/*
 * Records a correction to one requisition item (ItemRequisicao) that belongs to an item correction
 * of a production notice. The correction can be a quantity change, a swap from produtoOriginal to
 * produtoNovo, or both. It hangs under CorrecaoApontItemComProd through correcaoApontItemProd and
 * owns per-grade lines (CorrecaoApontItemReqGr) with cascade and orphan removal. The two Short
 * flags start at 0, and no logic here ties them to the quantity or product fields.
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
@Table(name = "CORRECAO_APONT_ITEM_REQ")
public class CorrecaoApontItemReq implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1: one round trip to GEN_CORRECAO_APONT_ITEM_REQ for each new row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CORRECAO_APONT_ITEM_REQ")
    @SequenceGenerator(name = "GEN_CORRECAO_APONT_ITEM_REQ", sequenceName = "GEN_CORRECAO_APONT_ITEM_REQ", allocationSize = 1)
    @Column(name = "ID_CORRECAO_APONT_ITEM_REQ")
    private Long identificador;

    /**
     * Inverse side of CorrecaoApontItemReqGr.correcaoApontItemReq. Elements removed from this list
     * are deleted, and new ones are linked only if that back-reference is set.
     */
    @OneToMany(mappedBy = "correcaoApontItemReq", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CorrecaoApontItemReqGr> correcaoApontItemReqGr = new ArrayList<>();

    /**
     * Starts at 0 for new instances, so it is stored as 0 unless a caller sets another value or
     * null.
     */
    private Short corrigirQuantidade = 0;

    /**
     * Lazy link to the requisition item being corrected.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_REQUISICAO")
    private ItemRequisicao itemRequisicao;

    /**
     * Also starts at 0. Nothing in this class requires produtoNovo to be set when this flag
     * changes.
     */
    private Short prodSubstituido = 0;

    /**
     * Both product links target the same Produto entity (the one below is only written fully
     * qualified), stored in separate columns ID_PRODUTO_NOVO and ID_PRODUTO_ORIGINAL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO_NOVO")
    private Produto produtoNovo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO_ORIGINAL")
    private com.touchcomp.basementor.model.vo.Produto produtoOriginal;

    /**
     * Nullable Doubles set by callers; this class derives neither one from the other.
     */
    private Double quantidadeAnterior;

    private Double quantidadeCorrecao;

    /**
     * Owning side of the parent link. The parent's mappedBy names this exact field,
     * correcaoApontItemProd.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CORRECAO_APONT_ITEM_PROD")
    private CorrecaoApontItemComProd correcaoApontItemProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CorrecaoApontItemReqGr> getCorrecaoApontItemReqGr() {
        return correcaoApontItemReqGr;
    }

    public void setCorrecaoApontItemReqGr(List<CorrecaoApontItemReqGr> correcaoApontItemReqGr) {
        this.correcaoApontItemReqGr = correcaoApontItemReqGr;
    }

    public Short getCorrigirQuantidade() {
        return corrigirQuantidade;
    }

    public void setCorrigirQuantidade(Short corrigirQuantidade) {
        this.corrigirQuantidade = corrigirQuantidade;
    }

    public ItemRequisicao getItemRequisicao() {
        return itemRequisicao;
    }

    public void setItemRequisicao(ItemRequisicao itemRequisicao) {
        this.itemRequisicao = itemRequisicao;
    }

    public Short getProdSubstituido() {
        return prodSubstituido;
    }

    public void setProdSubstituido(Short prodSubstituido) {
        this.prodSubstituido = prodSubstituido;
    }

    public Produto getProdutoNovo() {
        return produtoNovo;
    }

    public void setProdutoNovo(Produto produtoNovo) {
        this.produtoNovo = produtoNovo;
    }

    public com.touchcomp.basementor.model.vo.Produto getProdutoOriginal() {
        return produtoOriginal;
    }

    public void setProdutoOriginal(com.touchcomp.basementor.model.vo.Produto produtoOriginal) {
        this.produtoOriginal = produtoOriginal;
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

    public CorrecaoApontItemComProd getCorrecaoApontItemProd() {
        return correcaoApontItemProd;
    }

    public void setCorrecaoApontItemProd(CorrecaoApontItemComProd correcaoApontItemProd) {
        this.correcaoApontItemProd = correcaoApontItemProd;
    }

    /**
     * Matches only on a shared non-null id; a new instance equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CorrecaoApontItemReq) || identificador == null) {
            return false;
        }
        return identificador.equals(((CorrecaoApontItemReq) obj).getIdentificador());
    }

    /**
     * Zero until an id exists, so the hash changes at the first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Id as text, or "null" for an unsaved row.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
