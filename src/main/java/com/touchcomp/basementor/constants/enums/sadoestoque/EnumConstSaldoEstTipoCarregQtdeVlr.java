/*
 * One stock balance loading option constant. It pairs short code 0, read through getValue, with a
 * label that toString returns for display.
 */
package com.touchcomp.basementor.constants.enums.sadoestoque;

public enum EnumConstSaldoEstTipoCarregQtdeVlr {

    TIPO_SALDO_QTQ_VLR_SOMENTE_QTD((short) 0, "Tipo saldo qtq vlr somente qtd");

    private final Short value;

    private final String descricao;

    EnumConstSaldoEstTipoCarregQtdeVlr(Short value, String descricao) {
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
