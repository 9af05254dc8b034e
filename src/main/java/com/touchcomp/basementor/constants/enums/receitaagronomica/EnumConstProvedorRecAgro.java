/*
 * One provider constant with short code 0. valueOfCodigo converts a stored code back to the
 * constant, getValue gives the code, and toString gives the label.
 */
package com.touchcomp.basementor.constants.enums.receitaagronomica;

public enum EnumConstProvedorRecAgro {

    WEB_RECEITA((short) 0, "Web receita");

    private final Short value;

    private final String descricao;

    EnumConstProvedorRecAgro(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Compares String.valueOf of each code with that of the argument, so Short 0 or "0" returns
     * WEB_RECEITA. Other values return null, and callers must check for that.
     */
    public static EnumConstProvedorRecAgro valueOfCodigo(Object value) {
        for (EnumConstProvedorRecAgro e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
