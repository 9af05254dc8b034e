/*
 * Separates own stock centers (code 0) from third-party ones (code 1), each with a label returned
 * by toString.
 */
package com.touchcomp.basementor.constants.enums.centroestoque;

public enum EnumConstCentroEstTipoPropTerc {

    TIPO_CENTRO_ESTOQUE_PROPRIO((short) 0, "Tipo centro estoque proprio"),
    TIPO_CENTRO_ESTOQUE_TERCEIROS((short) 1, "Tipo centro estoque terceiros");

    /**
     * Public and also returned by getValue, so both ways of reading it give the same Short.
     */
    public final Short value;

    private final String descricao;

    EnumConstCentroEstTipoPropTerc(Short value, String descricao) {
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
