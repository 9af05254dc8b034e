/*
 * One setting for other values in an RPS model, which enables them, with code 0. getValue returns
 * the code and toString the label.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstTipoOutrosModeloRPS {

    TIPO_OUTROS_HABILITAR((short) 0, "Tipo outros habilitar");

    private final Short value;

    private final String descricao;

    EnumConstTipoOutrosModeloRPS(Short value, String descricao) {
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
