/*
 * One PIS/COFINS rate type constant. It pairs short code 0, returned by getValue, with a label
 * that toString returns for display.
 */
package com.touchcomp.basementor.constants.enums.piscofins;

public enum EnumConstTipoAliquotaPisCofins {

    ALIQUOTA_INFORMADA((short) 0, "Aliquota informada");

    private final Short value;

    private final String descricao;

    EnumConstTipoAliquotaPisCofins(Short value, String descricao) {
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
