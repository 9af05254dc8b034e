/*
 * One stock balance type constant whose short code is 2, not 0. Its code is therefore not its
 * ordinal, so callers should persist getValue rather than ordinal().
 */
package com.touchcomp.basementor.constants.enums.sadoestoque;

public enum EnumConstSaldoEstTipoSaldo {

    TIPO_SALDO_CENTRO_ESTOQUE((short) 2, "Tipo saldo centro estoque");

    private final Short value;

    private final String descricao;

    EnumConstSaldoEstTipoSaldo(Short value, String descricao) {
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
