/*
 * Separates a stock center of type "others" (code 0) from the default type (code 1), exposing the
 * code through getValue and the label through toString.
 */
package com.touchcomp.basementor.constants.enums.centroestoque;

public enum EnumConstCentroEstPadraoOutros {

    TIPO_CENTRO_ESTOQUE_OUTROS((short) 0, "Tipo centro estoque outros"),
    TIPO_CENTRO_ESTOQUE_PADRAO((short) 1, "Tipo centro estoque padrao");

    private final Short value;

    private final String descricao;

    EnumConstCentroEstPadraoOutros(Short value, String descricao) {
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
