/*
 * PIS handling in an RPS model: not calculating it (0), TIPO_PIS_ST (1) or TIPO_SEM_PIS_NORMAL
 * (2). getValue returns the code and toString the label.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstTipoPISModeloRPS {

    TIPO_PIS_NAO_CALCULAR((short) 0, "Tipo pis nao calcular"),
    TIPO_PIS_ST((short) 1, "Tipo pis st"),
    TIPO_SEM_PIS_NORMAL((short) 2, "Tipo sem pis normal");

    private final Short value;

    private final String descricao;

    EnumConstTipoPISModeloRPS(Short value, String descricao) {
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
