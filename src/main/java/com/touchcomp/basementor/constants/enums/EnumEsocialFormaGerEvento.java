/*
 * Tells whether an eSocial event is generated automatically (code 0) or manually (code 1); callers
 * read the Short code from the public field value.
 */
package com.touchcomp.basementor.constants.enums;

public enum EnumEsocialFormaGerEvento {

    TIPO_EVENTO_AUTOMATICO((short) 0, "Tipo evento automatico"),
    TIPO_EVENTO_MANUAL((short) 1, "Tipo evento manual");

    public final Short value;

    private final String descricao;

    EnumEsocialFormaGerEvento(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
