/*
 * Two tribute constants with short codes 0 and 1 and one-letter labels. getEnumId returns the
 * code, and toString returns the label.
 */
package com.touchcomp.basementor.constants.enums.secftabeladinamica;

public enum EnumConstTributoSecfTabelaDinamica {

    C((short) 0, "C"),
    I((short) 1, "I");

    private final Short value;

    private final String descricao;

    EnumConstTributoSecfTabelaDinamica(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getEnumId() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
