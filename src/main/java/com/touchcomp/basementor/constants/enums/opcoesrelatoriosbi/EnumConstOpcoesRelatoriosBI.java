/*
 * One BI report option constant that holds short code 0, available through getValue, and a label
 * that toString returns for display.
 */
package com.touchcomp.basementor.constants.enums.opcoesrelatoriosbi;

public enum EnumConstOpcoesRelatoriosBI {

    BI_PEDIDO_COMERCIO((short) 0, "Bi pedido comercio");

    private final Short value;

    private final String descricao;

    EnumConstOpcoesRelatoriosBI(Short value, String descricao) {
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
