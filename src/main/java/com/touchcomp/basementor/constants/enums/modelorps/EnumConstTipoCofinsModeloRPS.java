/*
 * COFINS handling in an RPS model: not calculating it (0), TIPO_COFINS_ST (1) or
 * TIPO_SEM_COFINS_NORMAL (2). getValue returns the code and toString the label.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstTipoCofinsModeloRPS {

    TIPO_COFINS_NAO_CALCULAR((short) 0, "Tipo cofins nao calcular"),
    TIPO_COFINS_ST((short) 1, "Tipo cofins st"),
    TIPO_SEM_COFINS_NORMAL((short) 2, "Tipo sem cofins normal");

    private final Short value;

    private final String descricao;

    EnumConstTipoCofinsModeloRPS(Short value, String descricao) {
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
