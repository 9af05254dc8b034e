/*
 * Three consumption movement kinds with short codes 0, 1 and 2. getValue returns the code to
 * persist, and toString returns the label shown to users.
 */
package com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos;

public enum EnumConstTipoMovimentoConsumo {

    CONSUMO_EXTERNO((short) 0, "Consumo externo"),
    CONSUMO_INTERNO((short) 1, "Consumo interno"),
    /**
     * Codes follow declaration order here, so a new constant placed before this one must keep its
     * own explicit code.
     */
    CONSUMO_INTERNO_SEM_BAIXA_EST((short) 2, "Consumo interno sem baixa est");

    private final Short value;

    private final String descricao;

    EnumConstTipoMovimentoConsumo(Short value, String descricao) {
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
