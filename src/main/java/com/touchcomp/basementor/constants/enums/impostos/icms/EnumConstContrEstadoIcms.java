/*
 * State ICMS taxpayer status: contributor (0), exempt (1) or non-contributor (2). The code comes
 * out through getEnumId and the label through toString.
 */
package com.touchcomp.basementor.constants.enums.impostos.icms;

public enum EnumConstContrEstadoIcms {

    CONTRIBUINTE((short) 0, "Contribuinte"),
    ISENTO((short) 1, "Isento"),
    NAO_CONTRIBUINTE((short) 2, "Nao contribuinte");

    private final Short value;

    private final String descricao;

    EnumConstContrEstadoIcms(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getEnumId() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
