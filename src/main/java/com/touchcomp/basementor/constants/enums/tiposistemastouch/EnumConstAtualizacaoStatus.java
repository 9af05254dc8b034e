/*
 * One update status, ATUALIZACAO_REVISADA with code 0, where getValue gives the code and toString
 * the description; there is no lookup from a code to the constant.
 */
package com.touchcomp.basementor.constants.enums.tiposistemastouch;

public enum EnumConstAtualizacaoStatus {

    ATUALIZACAO_REVISADA((short) 0, "Atualizacao revisada");

    private final Short value;

    private final String descricao;

    EnumConstAtualizacaoStatus(Short value, String descricao) {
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
