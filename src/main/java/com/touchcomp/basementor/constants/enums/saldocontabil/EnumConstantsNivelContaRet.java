/*
 * Six account-level choices with short codes 0 to 5. The labels, returned by toString, are what
 * callers can read.
 */
package com.touchcomp.basementor.constants.enums.saldocontabil;

public enum EnumConstantsNivelContaRet {

    CONTAS_NIVEL_ANALITICO((short) 0, "Contas nivel analitico"),
    CONTAS_NIVEL_SINTETICO_1((short) 1, "Contas nivel sintetico 1"),
    CONTAS_NIVEL_SINTETICO_2((short) 2, "Contas nivel sintetico 2"),
    CONTAS_NIVEL_SINTETICO_3((short) 3, "Contas nivel sintetico 3"),
    CONTAS_NIVEL_SINTETICO_4((short) 4, "Contas nivel sintetico 4"),
    /**
     * Code 5 is the last value and stands apart from the numbered synthetic levels 1 to 4.
     */
    TODOS_NIVEIS_CONTAS((short) 5, "Todos niveis contas");

    private final Short value;

    private final String descricao;

    EnumConstantsNivelContaRet(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
