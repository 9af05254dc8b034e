/*
 * Holds a single status, SUCESSO, with Short code 0 and the label "Sucesso" returned by toString.
 */
package com.touchcomp.basementor.constants.enums;

public enum EnumConstantsMentorStatus {

    SUCESSO((short) 0, "Sucesso");

    private final Short value;

    private final String descricao;

    EnumConstantsMentorStatus(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
