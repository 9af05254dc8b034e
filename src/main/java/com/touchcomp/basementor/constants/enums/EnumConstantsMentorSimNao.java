/*
 * Yes/no flag with NAO as code 0 and SIM as code 1; get turns a stored value back into a constant.
 */
package com.touchcomp.basementor.constants.enums;

public enum EnumConstantsMentorSimNao {

    NAO((short) 0, "Nao"),
    SIM((short) 1, "Sim");

    /**
     * Public, and returned unchanged by both getValor and getValue, so all three give the same
     * Short.
     */
    public final Short value;

    private final String descricao;

    EnumConstantsMentorSimNao(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValor() {
        return value;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Matches on text form, so 1, (short) 1, 1L and "1" all give SIM; any other value, null
     * included, gives null.
     */
    public static EnumConstantsMentorSimNao get(Object value) {
        for (EnumConstantsMentorSimNao e : values()) {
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
