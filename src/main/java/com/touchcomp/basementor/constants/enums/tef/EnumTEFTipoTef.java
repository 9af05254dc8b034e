/*
 * Two TEF usage choices with short codes 0 and 1. getValue exposes the code to store, and toString
 * exposes the label shown to users.
 */
package com.touchcomp.basementor.constants.enums.tef;

public enum EnumTEFTipoTef {

    TIPO_TEF_DEDICADO((short) 0, "Tipo tef dedicado"),
    TIPO_TEF_NAO_UTILIZA((short) 1, "Tipo tef nao utiliza");

    private final Short value;

    private final String descricao;

    EnumTEFTipoTef(Short value, String descricao) {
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
