/*
 * Two person tiers with short codes 0 and 1, held in a public final field that callers read
 * directly. toString gives the label.
 */
package com.touchcomp.basementor.constants.enums.pessoa;

public enum EnumConstTipoPessoa {

    PESSOA_PRIMARIA((short) 0, "Pessoa primaria"),
    PESSOA_SECUNDARIA((short) 1, "Pessoa secundaria");

    public final Short value;

    private final String descricao;

    EnumConstTipoPessoa(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
