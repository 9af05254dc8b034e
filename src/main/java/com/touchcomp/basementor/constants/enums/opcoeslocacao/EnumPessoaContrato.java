/*
 * One contract party-type constant. It pairs short code 0, read through getValue, with a label
 * that toString returns for display.
 */
package com.touchcomp.basementor.constants.enums.opcoeslocacao;

public enum EnumPessoaContrato {

    TIPO_PESSOA_TOMADOR((short) 0, "Tipo pessoa tomador");

    private final Short value;

    private final String descricao;

    EnumPessoaContrato(Short value, String descricao) {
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
