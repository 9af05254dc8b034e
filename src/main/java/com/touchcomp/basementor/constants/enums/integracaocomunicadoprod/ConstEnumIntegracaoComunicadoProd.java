/*
 * Two ways of integrating a production notice, for cost analysis (0) or normal (1). The code is a
 * public final field with no getter.
 */
package com.touchcomp.basementor.constants.enums.integracaocomunicadoprod;

public enum ConstEnumIntegracaoComunicadoProd {

    INTEGRACAO_ANALISE_CUSTOS((short) 0, "Integracao analise custos"),
    INTEGRACAO_NORMAL((short) 1, "Integracao normal");

    public final Short value;

    private final String descricao;

    ConstEnumIntegracaoComunicadoProd(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
