/*
 * One validation-kind constant that pairs short code 0, read through getValue, with the label that
 * toString returns for display.
 */
package com.touchcomp.basementor.constants.enums.nodo;

public enum EnumConstNodoErrosValAdvTipo {

    VALIDACAO((short) 0, "Validacao");

    private final Short value;

    private final String descricao;

    EnumConstNodoErrosValAdvTipo(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Returns the label rather than the constant name, so Enum.valueOf cannot parse this output
     * back into the constant.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
