/*
 * Credit type of a fiscal-receipt payment method: cash credit (0), installments by the card
 * administrator (1) or installments by the store (2). getValue returns the code and toString the
 * label.
 */
package com.touchcomp.basementor.constants.enums.formaspagcupomfiscal;

public enum EnumFormasPagCupomFiscalTipoCredito {

    CREDITO_A_VISTA((short) 0, "Credito a vista"),
    CREDITO_PARC_ADMINISTRADORA((short) 1, "Credito parc administradora"),
    CREDITO_PARC_LOJA((short) 2, "Credito parc loja");

    private final Short value;

    private final String descricao;

    EnumFormasPagCupomFiscalTipoCredito(Short value, String descricao) {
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
