/*
 * One cost-analysis type, NAO_ANALISAR with code 0. The code has no getter, so outside code
 * reaches only the constant and its label.
 */
package com.touchcomp.basementor.constants.enums.custopcplinhaprod;

public enum EnumConstCustoPcpTpAnaCusto {

    NAO_ANALISAR((short) 0, "Nao analisar");

    private final Short value;

    private final String descricao;

    EnumConstCustoPcpTpAnaCusto(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
