/*
 * Single repository type, BI, with Short code 0 from getValue and the label "Bi" from toString.
 */
package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstTipoRepositorioBI {

    BI((short) 0, "Bi");

    private final Short value;

    private final String descricao;

    EnumConstTipoRepositorioBI(Short value, String descricao) {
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
