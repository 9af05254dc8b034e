/*
 * One transport order status with short code 0, held in a public final field that callers read
 * directly. toString gives the label.
 */
package com.touchcomp.basementor.constants.enums.pedidostransportes;

public enum EnumConstPedidosTransportesStatus {

    FECHADA((short) 0, "Fechada");

    public final Short value;

    private final String descricao;

    EnumConstPedidosTransportesStatus(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
