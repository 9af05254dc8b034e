/*
 * ISS handling in an RPS model, coded 0 to 4: show rate and base without calculating, enable the
 * fields, do not calculate, normal, or withheld. getValue returns the code and toString the label.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstTipoISSModeloRPS {

    TIPO_ISS_EXIBIR_ALIQ_BC_NAO_CALC((short) 0, "Tipo iss exibir aliq bc nao calc"),
    TIPO_ISS_HABILITAR_CAMPOS((short) 1, "Tipo iss habilitar campos"),
    TIPO_ISS_NAO_CALCULAR((short) 2, "Tipo iss nao calcular"),
    TIPO_ISS_NORMAL((short) 3, "Tipo iss normal"),
    TIPO_ISS_RETIDO((short) 4, "Tipo iss retido");

    private final Short value;

    private final String descricao;

    EnumConstTipoISSModeloRPS(Short value, String descricao) {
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
