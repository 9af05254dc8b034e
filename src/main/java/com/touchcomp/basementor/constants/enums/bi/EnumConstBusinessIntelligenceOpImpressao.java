/*
 * Print option for a BI item, holding only NENHUM with code 0; get turns a stored value back into
 * that constant.
 */
package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstBusinessIntelligenceOpImpressao {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstBusinessIntelligenceOpImpressao(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * Returns the Short code, not the label, e.g. 0 for NENHUM.
     */
    public Short getEnumDesc() {
        return value;
    }

    /**
     * Compares text forms, so 0, (short) 0 and "0" all give NENHUM; any other value, null
     * included, gives null.
     */
    public static EnumConstBusinessIntelligenceOpImpressao get(Object value) {
        for (EnumConstBusinessIntelligenceOpImpressao e : values()) {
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
