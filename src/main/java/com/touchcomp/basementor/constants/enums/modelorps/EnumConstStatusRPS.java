/*
 * RPS status, normal with code 1 and cancelled with code 2. The declaration order differs from the
 * code order, so ordinal() does not match getValue.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstStatusRPS {

    RPS_CANCELADO((short) 2, "Rps cancelado"),
    RPS_NORMAL((short) 1, "Rps normal");

    private final Short value;

    private final String descricao;

    EnumConstStatusRPS(Short value, String descricao) {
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
