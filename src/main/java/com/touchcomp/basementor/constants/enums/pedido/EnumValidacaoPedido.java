/*
 * Two order validation choices with short codes 0 and 1. Only the label is reachable from outside,
 * through toString.
 */
package com.touchcomp.basementor.constants.enums.pedido;

public enum EnumValidacaoPedido {

    SAIDA_NOTAS((short) 0, "Saida notas"),
    SITUACAO_PEDIDOS((short) 1, "Situacao pedidos");

    private final Short value;

    private final String descricao;

    EnumValidacaoPedido(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
