/*
 * Two balance scopes with short codes 0 and 1. Only the label is reachable from outside, through
 * toString.
 */
package com.touchcomp.basementor.constants.enums.saldocontabil;

public enum EnumConstantsTipoSaldo {

    TIPO_SALDO_CENTRO_RESULTADO((short) 0, "Tipo saldo centro resultado"),
    TIPO_SALDO_GERAL((short) 1, "Tipo saldo geral");

    private final Short value;

    private final String descricao;

    EnumConstantsTipoSaldo(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
