/*
 * Holds a single context, ANALISE_PRECO_VENDA, with Short code 0 exposed by getValue and the label
 * "Analise preco venda" returned by toString.
 */
package com.touchcomp.basementor.constants.enums.avaliadorexptabexp;

public enum EnumConstExpTabExp {

    ANALISE_PRECO_VENDA((short) 0, "Analise preco venda");

    private final Short value;

    private final String descricao;

    EnumConstExpTabExp(Short value, String descricao) {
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
