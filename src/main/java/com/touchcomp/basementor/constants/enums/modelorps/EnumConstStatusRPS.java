package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstStatusRPS {

    RPS_CANCELADO(0, "Rps cancelado"),
    RPS_NORMAL(1, "Rps normal");

    private final Integer value;

    private final String descricao;

    EnumConstStatusRPS(Integer value, String descricao) {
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
