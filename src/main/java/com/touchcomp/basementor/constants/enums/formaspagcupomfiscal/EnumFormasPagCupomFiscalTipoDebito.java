/*
 * Debit type of a fiscal-receipt payment method: cash debit (0), other (1) or post-dated (2).
 * getValue returns the code and toString the readable label.
 */
package com.touchcomp.basementor.constants.enums.formaspagcupomfiscal;

public enum EnumFormasPagCupomFiscalTipoDebito {

    DEBITO_A_VISTA((short) 0, "Debito a vista"),
    DEBITO_OUTROS((short) 1, "Debito outros"),
    DEBITO_PRE_DATADO((short) 2, "Debito pre datado");

    private final Short value;

    private final String descricao;

    EnumFormasPagCupomFiscalTipoDebito(Short value, String descricao) {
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
