/*
 * Two quantity filters whose Integer codes are 2 and 1, declared in that order. ordinal() gives 0
 * for TIPO_SALDO_QTQ_MAIOR_0 while getValue gives 2, so only getValue should be stored.
 */
package com.touchcomp.basementor.constants.enums.sadoestoque;

public enum EnumConstSaldoEstTipoSaldoQtde {

    TIPO_SALDO_QTQ_MAIOR_0(2, "Tipo saldo qtq maior 0"),
    TIPO_SALDO_QTQ_TUDO(1, "Tipo saldo qtq tudo");

    private final Integer value;

    private final String descricao;

    EnumConstSaldoEstTipoSaldoQtde(Integer value, String descricao) {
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
