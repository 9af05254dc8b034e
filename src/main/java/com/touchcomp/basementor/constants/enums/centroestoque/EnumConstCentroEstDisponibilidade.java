/*
 * Availability filter for stock centers: available (0), not available (1), not available because
 * of a process (2), or all (3), each with a Short code and a label.
 */
package com.touchcomp.basementor.constants.enums.centroestoque;

public enum EnumConstCentroEstDisponibilidade {

    DISPON_TIPO_CENTRO_EST_DISPONIVEL((short) 0, "Dispon tipo centro est disponivel"),
    DISPON_TIPO_CENTRO_EST_NAO_DISPONIVEL((short) 1, "Dispon tipo centro est nao disponivel"),
    DISPON_TIPO_CENTRO_EST_NAO_DISP_PROCESSO((short) 2, "Dispon tipo centro est nao disp processo"),
    DISPON_TIPO_CENTRO_EST_TODOS((short) 3, "Dispon tipo centro est todos");

    private final Short value;

    private final String descricao;

    EnumConstCentroEstDisponibilidade(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * Returns the declared Short code, e.g. 2 for DISPON_TIPO_CENTRO_EST_NAO_DISP_PROCESSO;
     * compare it with equals against another Short.
     */
    public Short getValue() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
