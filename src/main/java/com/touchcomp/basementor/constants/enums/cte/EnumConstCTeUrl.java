/*
 * Two CT-e URL kinds, default (0) and SEFAZ (1), each with a short code read through getValue and
 * a label that toString returns for display.
 */
package com.touchcomp.basementor.constants.enums.cte;

public enum EnumConstCTeUrl {

    TIPO_URL_PADRAO((short) 0, "Tipo url padrao"),
    TIPO_URL_SEFAZ((short) 1, "Tipo url sefaz");

    private final Short value;

    private final String descricao;

    EnumConstCTeUrl(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
