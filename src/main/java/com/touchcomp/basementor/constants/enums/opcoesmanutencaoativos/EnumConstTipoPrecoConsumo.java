/*
 * Two consumption pricing choices with short codes 0 and 1. getValue exposes the code to store,
 * and toString exposes the label for display.
 */
package com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos;

public enum EnumConstTipoPrecoConsumo {

    TIPO_PRECO_PRECO_MEDIO((short) 0, "Tipo preco preco medio"),
    TIPO_PRECO_TABELA_PRECO((short) 1, "Tipo preco tabela preco");

    private final Short value;

    private final String descricao;

    EnumConstTipoPrecoConsumo(Short value, String descricao) {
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
