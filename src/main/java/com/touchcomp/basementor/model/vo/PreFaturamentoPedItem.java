/*
 * A JPA entity for one item of a PreFaturamentoPed, pointing at an ItemPedido. It holds a total
 * quantity, a stock centre, a fiscal model and two Short settings, and owns a list of
 * PreFaturamentoPedItemGrade rows. It is the middle level of the tree: the parent reaches it
 * through a mappedBy list, and it reaches its grade rows the same way. Cascades flow from the
 * parent down to the grades. The class does not tie quantidadeTotal to the grade quantities, so
 * keeping them consistent is the caller's job.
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
@Table(name = "PRE_FATURAMENTO_PED_ITEM")
public class PreFaturamentoPedItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_FATURAMENTO_PED_ITEM")
    @SequenceGenerator(name = "GEN_PRE_FATURAMENTO_PED_ITEM", sequenceName = "GEN_PRE_FATURAMENTO_PED_ITEM", allocationSize = 1)
    @Column(name = "ID_PRE_FATURAMENTO_PED_ITEM")
    private Long identificador;

    /**
     * The ItemPedido is referenced through ID_ITEM_PEDIDO and fetched only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PEDIDO")
    private ItemPedido itemPedido;

    /**
     * PreFaturamentoPedItemGrade.preFaturamentoPedItem owns the foreign key, so each grade added
     * here needs its back reference set to this item. With CascadeType.ALL and orphanRemoval,
     * saving or removing this item does the same to its grades, and dropping a grade from the list
     * deletes it.
     */
    @OneToMany(mappedBy = "preFaturamentoPedItem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PreFaturamentoPedItemGrade> preFaturamentoPedItemGrade = new ArrayList<>();

    /**
     * Stored as a nullable Double and not computed from the grades. For example, grades of 2.0 and
     * 3.0 leave it unchanged unless the caller sets it to 5.0.
     */
    private Double quantidadeTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    private Short gerarFinanceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private ModeloFiscal modeloFiscal;

    private Short movimentarEstoque;

    /**
     * This is the owning side of the parent list's mappedBy. Setting this field is what writes
     * ID_PRE_FATURAMENTO_PED; adding the item to the parent's list alone does not.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_FATURAMENTO_PED")
    private PreFaturamentoPed preFaturamentoPed;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public List<PreFaturamentoPedItemGrade> getPreFaturamentoPedItemGrade() {
        return preFaturamentoPedItemGrade;
    }

    /**
     * The given list is stored as is, replacing the collection that the cascade and orphan removal
     * work on.
     */
    public void setPreFaturamentoPedItemGrade(List<PreFaturamentoPedItemGrade> preFaturamentoPedItemGrade) {
        this.preFaturamentoPedItemGrade = preFaturamentoPedItemGrade;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public Short getMovimentarEstoque() {
        return movimentarEstoque;
    }

    public void setMovimentarEstoque(Short movimentarEstoque) {
        this.movimentarEstoque = movimentarEstoque;
    }

    public PreFaturamentoPed getPreFaturamentoPed() {
        return preFaturamentoPed;
    }

    public void setPreFaturamentoPed(PreFaturamentoPed preFaturamentoPed) {
        this.preFaturamentoPed = preFaturamentoPed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An item without an id equals only itself. Otherwise only the ids decide.
        if (!(obj instanceof PreFaturamentoPedItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreFaturamentoPedItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
