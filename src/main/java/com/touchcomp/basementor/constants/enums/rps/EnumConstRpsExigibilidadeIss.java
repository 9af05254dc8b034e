/*
 * One ISS exigibility constant whose code is the string "0". get accepts the code as text or as a
 * number, and toString gives the display label.
 */
package com.touchcomp.basementor.constants.enums.rps;

public enum EnumConstRpsExigibilidadeIss {

    NENHUM("0", "Nenhum");

    private final String value;

    private final String descricao;

    EnumConstRpsExigibilidadeIss(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getValue() {
        return value;
    }

    /**
     * A String argument is compared as is, and a number by its decimal text. So "0" and 0 return
     * NENHUM, while "00" returns null.
     */
    public static EnumConstRpsExigibilidadeIss get(Object value) {
        for (EnumConstRpsExigibilidadeIss e : values()) {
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
