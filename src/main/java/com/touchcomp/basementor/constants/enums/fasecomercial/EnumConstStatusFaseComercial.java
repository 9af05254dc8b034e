/*
 * Outcome of a commercial phase: in progress (0), failure (1) or success (2). getValue gives the
 * code and toString gives the display label.
 */
package com.touchcomp.basementor.constants.enums.fasecomercial;

public enum EnumConstStatusFaseComercial {

    ANDAMENTO((short) 0, "Andamento"),
    INSUCESSO((short) 1, "Insucesso"),
    SUCESSO((short) 2, "Sucesso");

    private final Short value;

    private final String descricao;

    EnumConstStatusFaseComercial(Short value, String descricao) {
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
