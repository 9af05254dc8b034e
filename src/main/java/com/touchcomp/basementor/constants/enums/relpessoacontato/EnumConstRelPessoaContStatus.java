/*
 * One contact-status constant with short code 0 in a public final field that callers read
 * directly. toString returns the label.
 */
package com.touchcomp.basementor.constants.enums.relpessoacontato;

public enum EnumConstRelPessoaContStatus {

    FECHADO_AGUARDANDO_NOTA((short) 0, "Fechado aguardando nota");

    public final Short value;

    private final String descricao;

    EnumConstRelPessoaContStatus(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
