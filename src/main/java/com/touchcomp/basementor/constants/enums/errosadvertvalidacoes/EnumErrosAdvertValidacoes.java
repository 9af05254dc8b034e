/*
 * Classification of a validation error or warning, with only NENHUM (0) here, plus a text-based
 * lookup by code and a check for whether a resource code is needed.
 */
package com.touchcomp.basementor.constants.enums.errosadvertvalidacoes;

public enum EnumErrosAdvertValidacoes {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumErrosAdvertValidacoes(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * Returns the numeric code, the same value that get compares against.
     */
    public Short getSigla() {
        return value;
    }

    /**
     * Compares the codes as text, so 0 or "0" resolves to NENHUM; any other input, null included,
     * gives null.
     */
    public static EnumErrosAdvertValidacoes get(Object value) {
        for (EnumErrosAdvertValidacoes e : values()) {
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

    /** Every classification but NENHUM belongs to a resource, whose code must be informed. */
    public boolean isExigirRecurso() {
        return this != NENHUM;
    }
}
