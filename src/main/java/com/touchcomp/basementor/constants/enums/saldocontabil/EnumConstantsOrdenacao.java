/*
 * One ordering constant holding short code 0 and a label, which toString returns for display.
 */
package com.touchcomp.basementor.constants.enums.saldocontabil;

public enum EnumConstantsOrdenacao {

    ORDEM_NUMERICA((short) 0, "Ordem numerica");

    private final Short value;

    private final String descricao;

    EnumConstantsOrdenacao(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
