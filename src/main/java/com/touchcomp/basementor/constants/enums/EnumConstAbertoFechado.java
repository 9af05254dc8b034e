/*
 * Two states, open with code 0 and closed with code 1, each pairing a Short code with the label
 * that toString returns.
 */
package com.touchcomp.basementor.constants.enums;

public enum EnumConstAbertoFechado {

    ABERTO((short) 0, "Aberto"),
    FECHADO((short) 1, "Fechado");

    private final Short value;

    private final String descricao;

    EnumConstAbertoFechado(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * Returns the Short code given in the constructor, e.g. 1 for FECHADO.
     */
    public Short getValue() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
