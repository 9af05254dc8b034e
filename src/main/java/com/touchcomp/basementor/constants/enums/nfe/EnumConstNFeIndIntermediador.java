/*
 * One indicator constant that pairs short code 0 with a label. A lookup turns a stored code of any
 * type back into the constant, or into null when nothing matches.
 */
package com.touchcomp.basementor.constants.enums.nfe;

public enum EnumConstNFeIndIntermediador {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstNFeIndIntermediador(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Compares text forms, so Short 0, Integer 0 and the string "0" all return NENHUM. Null, "00"
     * and any other code return null, so callers must handle a null result.
     */
    public static EnumConstNFeIndIntermediador valueOfCodigo(Object value) {
        for (EnumConstNFeIndIntermediador e : values()) {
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
