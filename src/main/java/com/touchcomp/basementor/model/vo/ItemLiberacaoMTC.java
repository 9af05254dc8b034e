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

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_LIBERACAO_MTC")
    @SequenceGenerator(name = "GEN_ITEM_LIBERACAO_MTC", sequenceName = "GEN_ITEM_LIBERACAO_MTC", allocationSize = 1)
    @Column(name = "ID_ITEM_LIBERACAO_MTC")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PEDIDO")
    private ItemPedido itemPedido;

    @Column(length = 100)
    private String markup;

    private Integer percOperacional;

    private Double percentualComissao;

    private Double percentualMTC;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    private Integer quantidade;

    private Double valorComissao;

    private Double valorCusto;

    private Integer valorLucro;

    private Double valorOperacional;

    private Integer valorTotal;

    private Double valorTotalComImposto;

    private Integer valorVenda;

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

    public String getMarkup() {
        return markup;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    public Integer getPercOperacional() {
        return percOperacional;
    }

    public void setPercOperacional(Integer percOperacional) {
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

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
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

    public Integer getValorLucro() {
        return valorLucro;
    }

    public void setValorLucro(Integer valorLucro) {
        this.valorLucro = valorLucro;
    }

    public Double getValorOperacional() {
        return valorOperacional;
    }

    public void setValorOperacional(Double valorOperacional) {
        this.valorOperacional = valorOperacional;
    }

    public Integer getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Integer valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalComImposto() {
        return valorTotalComImposto;
    }

    public void setValorTotalComImposto(Double valorTotalComImposto) {
        this.valorTotalComImposto = valorTotalComImposto;
    }

    public Integer getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Integer valorVenda) {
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
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemLiberacaoMTC) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemLiberacaoMTC) obj).getIdentificador());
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
