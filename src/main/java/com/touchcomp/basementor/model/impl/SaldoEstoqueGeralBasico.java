/*
 * Pairs a product id with a quantity as two nullable boxed values, a lighter form of a stock
 * balance that carries no entity references.
 */
package com.touchcomp.basementor.model.impl;

public class SaldoEstoqueGeralBasico {

    private Long idProduto;

    private Double quantidade;

    public Long getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Long idProduto) {
        this.idProduto = idProduto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }
}
