/*
 * Two reference kinds, daily with code 0 and hours with code 1, where getValue gives the code and
 * toString the description; there is no lookup from a code back to a constant.
 */
package com.touchcomp.basementor.constants.enums.tipoocorrenciaponto;

public enum EnumTipoOcorrenciaPontoTipoReferencia {

    TIPO_REFERENCIA_DIARIA((short) 0, "Tipo referencia diaria"),
    TIPO_REFERENCIA_HORAS((short) 1, "Tipo referencia horas");

    private final Short value;

    private final String descricao;

    EnumTipoOcorrenciaPontoTipoReferencia(Short value, String descricao) {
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
