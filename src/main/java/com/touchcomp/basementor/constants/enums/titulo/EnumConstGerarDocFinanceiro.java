/*
 * A single constant, GERAR_FATURA with code 0, whose code is a public final field; there is no
 * getter or lookup from a code.
 */
package com.touchcomp.basementor.constants.enums.titulo;

public enum EnumConstGerarDocFinanceiro {

    GERAR_FATURA((short) 0, "Gerar fatura");

    public final Short value;

    private final String descricao;

    EnumConstGerarDocFinanceiro(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
