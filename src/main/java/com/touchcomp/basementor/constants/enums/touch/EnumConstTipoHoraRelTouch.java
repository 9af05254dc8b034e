/*
 * Three hour kinds, other (0), stopped (1) and productive (2), each with a short code from
 * getValue and a description from toString; there is no lookup from a code.
 */
package com.touchcomp.basementor.constants.enums.touch;

public enum EnumConstTipoHoraRelTouch {

    TIPO_HORA_OUTROS((short) 0, "Tipo hora outros"),
    TIPO_HORA_PARADA((short) 1, "Tipo hora parada"),
    TIPO_HORA_PRODUTIVA((short) 2, "Tipo hora produtiva");

    private final Short value;

    private final String descricao;

    EnumConstTipoHoraRelTouch(Short value, String descricao) {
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
