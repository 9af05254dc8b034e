/*
 * Two purchase order states with short codes 0 and 1. Callers read the public final value field
 * directly, and toString gives the label.
 */
package com.touchcomp.basementor.constants.enums.ordemcompra;

public enum EnumConstOrdemCompraStatus {

    ABERTO((short) 0, "Aberto"),
    CANCELADO((short) 1, "Cancelado");

    public final Short value;

    private final String descricao;

    EnumConstOrdemCompraStatus(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
