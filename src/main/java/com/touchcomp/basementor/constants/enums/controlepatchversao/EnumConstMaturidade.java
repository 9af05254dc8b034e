/*
 * Holds one maturity constant, NENHUM with code 0, and resolves a code of any type back to its
 * constant.
 */
package com.touchcomp.basementor.constants.enums.controlepatchversao;

public enum EnumConstMaturidade {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstMaturidade(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Compares the two codes as text, so 0, "0" and (short) 0 all find NENHUM, while an unmatched
     * code or null (text "null") yields null.
     */
    public static EnumConstMaturidade get(Object value) {
        for (EnumConstMaturidade e : values()) {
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
