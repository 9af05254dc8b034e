/*
 * One price-table type constant that pairs short code 0 with a label. get maps a code back to the
 * constant, and the mobile accessor hands out the full set of constants.
 */
package com.touchcomp.basementor.constants.enums.opcoesfaturamento;

public enum EnumConstTipoTabelaPreco {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstTipoTabelaPreco(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Matching is by text, so any numeric type or a string holding "0" returns NENHUM. Unknown
     * codes and null return null.
     */
    public static EnumConstTipoTabelaPreco get(Object value) {
        for (EnumConstTipoTabelaPreco e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    /** The price table types offered to the mobile app. */
    public static EnumConstTipoTabelaPreco[] getValulesOpMobile() {
        // values() builds a new array on each call, so a caller can reorder or change the result
        // without affecting the enum or other callers.
        return values();
    }

    @Override
    public String toString() {
        return descricao;
    }
}
