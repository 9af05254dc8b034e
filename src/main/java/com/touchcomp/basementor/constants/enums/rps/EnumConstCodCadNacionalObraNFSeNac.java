/*
 * One construction registry code constant with short code 0. get resolves a stored value back to
 * the constant, getValue returns the code, and toString returns the label.
 */
package com.touchcomp.basementor.constants.enums.rps;

public enum EnumConstCodCadNacionalObraNFSeNac {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstCodCadNacionalObraNFSeNac(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Both sides are compared as text, so Integer 0, Short 0 and "0" all return NENHUM. Anything
     * else, null included, returns null.
     */
    public static EnumConstCodCadNacionalObraNFSeNac get(Object value) {
        for (EnumConstCodCadNacionalObraNFSeNac e : values()) {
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
