/*
 * One stock-reservation option for orders. It holds short code 0, exposed by getValue, and a label
 * that toString returns for display.
 */
package com.touchcomp.basementor.constants.enums.opcoesfaturamento;

public enum EnumConstOpFatResEstoquePed {

    RESERVAR_BAIXA_EFETIVA((short) 0, "Reservar baixa efetiva");

    private final Short value;

    private final String descricao;

    EnumConstOpFatResEstoquePed(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
