/*
 * How a fee is deducted for a fiscal-receipt payment method: from every installment (0) or from a
 * single installment (1). getValue exposes the code and toString the label.
 */
package com.touchcomp.basementor.constants.enums.formaspagcupomfiscal;

public enum EnumFormasPagCupomFiscalDeducaoTaxa {

    DEDUCAO_TODAS_PARCELAS((short) 0, "Deducao todas parcelas"),
    DEDUCAO_UNICA_PARCELA((short) 1, "Deducao unica parcela");

    private final Short value;

    private final String descricao;

    EnumFormasPagCupomFiscalDeducaoTaxa(Short value, String descricao) {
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
