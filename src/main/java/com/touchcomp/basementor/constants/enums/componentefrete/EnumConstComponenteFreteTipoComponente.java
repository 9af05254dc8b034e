/*
 * Freight component type holding only NENHUM with Short code 0; getEnumId gives the code and get
 * turns a stored value back into the constant.
 */
package com.touchcomp.basementor.constants.enums.componentefrete;

public enum EnumConstComponenteFreteTipoComponente {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstComponenteFreteTipoComponente(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * Returns the Short code, e.g. 0 for NENHUM.
     */
    public Short getEnumId() {
        return value;
    }

    /**
     * Compares text forms, so 0, (short) 0 and "0" all give NENHUM; unmatched input, null
     * included, gives null.
     */
    public static EnumConstComponenteFreteTipoComponente get(Object value) {
        for (EnumConstComponenteFreteTipoComponente e : values()) {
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
