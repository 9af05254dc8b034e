/*
 * BI type holding only NENHUM with Short code 0; getValue gives the code and get turns a stored
 * value back into the constant.
 */
package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstBusinessIntelligenceTipo {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstBusinessIntelligenceTipo(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Compares text forms, so 0, (short) 0 and "0" all give NENHUM; unmatched input, null
     * included, gives null.
     */
    public static EnumConstBusinessIntelligenceTipo get(Object value) {
        for (EnumConstBusinessIntelligenceTipo e : values()) {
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
