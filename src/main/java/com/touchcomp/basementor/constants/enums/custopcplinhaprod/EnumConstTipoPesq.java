/*
 * One search type, main formulation only, with code 0. The code stays private with no getter, and
 * toString returns the label.
 */
package com.touchcomp.basementor.constants.enums.custopcplinhaprod;

public enum EnumConstTipoPesq {

    FORMULACAO_PRINCIPAL_SOMENTE((short) 0, "Formulacao principal somente");

    private final Short value;

    private final String descricao;

    EnumConstTipoPesq(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
