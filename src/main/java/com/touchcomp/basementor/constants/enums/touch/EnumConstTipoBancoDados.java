/*
 * One database kind, NENHUM with code 0, with a getter for the code and a lookup from a stored
 * code.
 */
package com.touchcomp.basementor.constants.enums.touch;

public enum EnumConstTipoBancoDados {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstTipoBancoDados(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Compares string forms, so 0 or "0" give NENHUM, while null or any other code gives null.
     */
    public static EnumConstTipoBancoDados get(Object value) {
        for (EnumConstTipoBancoDados e : values()) {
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
