/*
 * One accounting option constant whose code is the string "0" rather than a number. get accepts
 * either form, and toString returns the label for display.
 */
package com.touchcomp.basementor.constants.enums.opcoescontabeis;

public enum EnumConstOpContabeisTipoCont {

    NENHUM("0", "Nenhum");

    private final String value;

    private final String descricao;

    EnumConstOpContabeisTipoCont(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getValue() {
        return value;
    }

    /**
     * A String argument passes through String.valueOf unchanged, and a number becomes its decimal
     * text. So "0" and Integer 0 both return NENHUM, while " 0" with a space returns null.
     */
    public static EnumConstOpContabeisTipoCont get(Object value) {
        for (EnumConstOpContabeisTipoCont e : values()) {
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
