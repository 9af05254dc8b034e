/*
 * Two balance-return filters with short codes 0 and 1. toString returns the label, which is the
 * only member exposed here.
 */
package com.touchcomp.basementor.constants.enums.saldocontabil;

public enum EnumConstantsTipoSaldoRetorno {

    TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0((short) 0, "Todas com algum valor ou saldo dif 0"),
    TODOS_SALDOS((short) 1, "Todos saldos");

    private final Short value;

    private final String descricao;

    EnumConstantsTipoSaldoRetorno(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
