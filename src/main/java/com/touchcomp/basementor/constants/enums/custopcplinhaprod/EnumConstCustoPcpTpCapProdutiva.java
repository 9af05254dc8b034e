/*
 * One productive-capacity analysis type with code 0, meaning no analysis. The code field has no
 * getter, and toString yields the label for display.
 */
package com.touchcomp.basementor.constants.enums.custopcplinhaprod;

public enum EnumConstCustoPcpTpCapProdutiva {

    TP_ANAL_CAP_PROD_NAO_ANALISAR((short) 0, "Tp anal cap prod nao analisar");

    private final Short value;

    private final String descricao;

    EnumConstCustoPcpTpCapProdutiva(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
