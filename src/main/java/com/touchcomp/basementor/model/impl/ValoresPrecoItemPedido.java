/*
 * Pairs a cost value typed Double with a suggested value typed Object, which readers must cast;
 * both are null until set.
 */
package com.touchcomp.basementor.model.impl;

public class ValoresPrecoItemPedido {

    private Double valorCusto;

    private Object valorSugerido;

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Object getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(Object valorSugerido) {
        this.valorSugerido = valorSugerido;
    }
}
