/*
 * A single constant, AVALIATIVA with code 0, whose code is read from the public final field
 * because there is no getter or lookup.
 */
package com.touchcomp.basementor.constants.enums.tipopergunta;

public enum EnumConstTipoPergunta {

    AVALIATIVA((short) 0, "Avaliativa");

    public final Short value;

    private final String descricao;

    EnumConstTipoPergunta(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
