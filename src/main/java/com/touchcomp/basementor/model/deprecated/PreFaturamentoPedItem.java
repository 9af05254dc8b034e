/*
 * Holds one item: the ItemPedido it covers, a list of grade lines, a back-reference to a
 * PreFaturamentoPed of this package, and five Object-typed fields for quantity, stock centre,
 * fiscal model and the financial and stock settings. It only stores values, and each side of the
 * item–grade and item–header links is set separately.
 */
package com.touchcomp.basementor.model.deprecated;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItemGrade;
import java.util.List;

public class PreFaturamentoPedItem {

    private ItemPedido itemPedido;

    /**
     * Written fully qualified because the single-type import of the model.vo class with the same
     * simple name would otherwise take precedence over this package's class.
     */
    private List<com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItemGrade> preFaturamentoPedItemGrade;

    /**
     * Object-typed, as are the four fields after it, so no numeric or boolean type is enforced and
     * readers must cast.
     */
    private Object quantidadeTotal;

    private Object centroEstoque;

    private Object gerarFinanceiro;

    private Object modeloFiscal;

    private Object movimentarEstoque;

    /**
     * Resolves to this package's PreFaturamentoPed, whose item list is typed to the model.vo item
     * class rather than to this one; setting it does not add this item anywhere.
     */
    private PreFaturamentoPed preFaturamentoPed;

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen here; the value is null
     * until the setter runs.
     */
    public List<com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItemGrade> getPreFaturamentoPedItemGrade() {
        return preFaturamentoPedItemGrade;
    }

    public void setPreFaturamentoPedItemGrade(List<com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItemGrade> preFaturamentoPedItemGrade) {
        this.preFaturamentoPedItemGrade = preFaturamentoPedItemGrade;
    }

    public Object getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Object quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Object getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(Object centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Object getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Object gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Object getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(Object modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public Object getMovimentarEstoque() {
        return movimentarEstoque;
    }

    public void setMovimentarEstoque(Object movimentarEstoque) {
        this.movimentarEstoque = movimentarEstoque;
    }

    public com.touchcomp.basementor.model.deprecated.PreFaturamentoPed getPreFaturamentoPed() {
        return preFaturamentoPed;
    }

    public void setPreFaturamentoPed(com.touchcomp.basementor.model.deprecated.PreFaturamentoPed preFaturamentoPed) {
        this.preFaturamentoPed = preFaturamentoPed;
    }
}
