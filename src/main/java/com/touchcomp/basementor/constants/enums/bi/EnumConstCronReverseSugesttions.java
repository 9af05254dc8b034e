/*
 * Holds one schedule entry, NENHUM; getEnumId returns its stored string and toString returns the
 * label "Nenhum".
 */
package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstCronReverseSugesttions {
    NENHUM("", "Nenhum");

    private final String value;

    private final String descricao;

    EnumConstCronReverseSugesttions(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getEnumId() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
