/*
 * A single system kind, DESKTOP with code 0, whose code is private with no getter; toString gives
 * the description.
 */
package com.touchcomp.basementor.constants.enums.tiposistemastouch;

public enum EnumConstTipoSistema {

    DESKTOP((short) 0, "Desktop");

    private final Short value;

    private final String descricao;

    EnumConstTipoSistema(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
