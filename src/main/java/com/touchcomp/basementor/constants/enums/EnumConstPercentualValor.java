/*
 * Chooses whether an amount is a percentage (code 0) or a fixed value (code 1); getValue gives the
 * Short code and toString the label.
 */
package com.touchcomp.basementor.constants.enums;

public enum EnumConstPercentualValor {

    PERCENTUAL((short) 0, "Percentual"),
    VALOR((short) 1, "Valor");

    private final Short value;

    private final String descricao;

    EnumConstPercentualValor(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Yields the label, e.g. "Valor" for VALOR.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
