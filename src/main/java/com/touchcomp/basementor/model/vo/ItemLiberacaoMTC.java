/*
 * JPA entity mapping one row of ITEM_LIBERACAO_MTC. Each row is a per-product line holding
 * quantity, cost, sale, commission, operating and profit figures and percentages, with lazy links
 * to an ItemPedido, a Produto and the owning LiberacaoMTC. The class only holds values and
 * computes or checks none of them, so whatever fills the Double fields decides how they relate.
 * Identity rests solely on the sequence-generated key, which equals, hashCode and toString all
 * read.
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
@Table(name = "ITEM_LIBERACAO_MTC")
public class ItemLiberacaoMTC implements InterfaceVO, Serializable {

    /**
     * The key is drawn from sequence GEN_ITEM_LIBERACAO_MTC one value per insert (allocationSize
     * 1), so it stays null until the provider persists the row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_LIBERACAO_MTC")
    @SequenceGenerator(name = "GEN_ITEM_LIBERACAO_MTC", sequenceName = "GEN_ITEM_LIBERACAO_MTC", allocationSize = 1)
    @Column(name = "ID_ITEM_LIBERACAO_MTC")
    private Long identificador;

    /**
     * Lazy many-to-one: the ItemPedido is fetched on first access, which needs the entity still
     * attached to an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PEDIDO")
    private ItemPedido itemPedido;

    private Double markup;

    private Double percOperacional;

    private Double percentualComissao;

    private Double percentualMTC;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    private Double quantidade;

    private Double valorComissao;

    private Double valorCusto;

    private Double valorLucro;

    private Double valorOperacional;

    private Double valorTotal;

    private Double valorTotalComImposto;

    private Double valorVenda;

    /**
     * Back-reference to the parent release; the ID_LIBERACAO_MTC foreign key lives on this item's
     * table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LIBERACAO_MTC")
    private LiberacaoMTC liberacaoMTC;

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

    public Double getMarkup() {
        return markup;
    }

    public void setMarkup(Double markup) {
        this.markup = markup;
    }

    public Double getPercOperacional() {
        return percOperacional;
    }

    public void setPercOperacional(Double percOperacional) {
        this.percOperacional = percOperacional;
    }

    public Double getPercentualComissao() {
        return percentualComissao;
    }

    public void setPercentualComissao(Double percentualComissao) {
        this.percentualComissao = percentualComissao;
    }

    public Double getPercentualMTC() {
        return percentualMTC;
    }

    public void setPercentualMTC(Double percentualMTC) {
        this.percentualMTC = percentualMTC;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorComissao() {
        return valorComissao;
    }

    public void setValorComissao(Double valorComissao) {
        this.valorComissao = valorComissao;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorLucro() {
        return valorLucro;
    }

    public void setValorLucro(Double valorLucro) {
        this.valorLucro = valorLucro;
    }

    public Double getValorOperacional() {
        return valorOperacional;
    }

    public void setValorOperacional(Double valorOperacional) {
        this.valorOperacional = valorOperacional;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalComImposto() {
        return valorTotalComImposto;
    }

    public void setValorTotalComImposto(Double valorTotalComImposto) {
        this.valorTotalComImposto = valorTotalComImposto;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public LiberacaoMTC getLiberacaoMTC() {
        return liberacaoMTC;
    }

    public void setLiberacaoMTC(LiberacaoMTC liberacaoMTC) {
        this.liberacaoMTC = liberacaoMTC;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is always equal to itself, even while the key is still null.
        if (this == obj) {
            return true;
        }
        // An unsaved item (null key) is unequal to everything but itself, so two new items with
        // identical figures stay distinct in a set.
        if (!(obj instanceof ItemLiberacaoMTC) || identificador == null) {
            return false;
        }
        // Reads the other side through its getter, so a subclass that overrides getIdentificador
        // is compared by what the getter returns.
        return identificador.equals(((ItemLiberacaoMTC) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the key is null and the key's hash afterwards, which matches equals for
        // saved rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints just the key, or "null" before the row is persisted.
        return String.valueOf(identificador);
    }
}
