/*
 * Two system kinds with codes 0 and 1, held as Integer rather than Short, so comparing getValue
 * with a Short through equals is false even for equal numbers.
 */
package com.touchcomp.basementor.constants.enums.tiposistemastouch;

public enum EnumConstTipoSistemasTouch {

    MENTOR_BD(0, "Mentor bd"),
    MENTOR_DESKTOP(1, "Mentor desktop");

    private final Integer value;

    private final String descricao;

    EnumConstTipoSistemasTouch(Integer value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Integer getValue() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
