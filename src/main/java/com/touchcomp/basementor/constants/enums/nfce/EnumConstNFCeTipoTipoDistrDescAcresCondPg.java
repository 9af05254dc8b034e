/*
 * Two distribution choices with short codes 0 and 1. Each constant pairs the code, which getValue
 * returns, with a label that toString returns for display. No lookup from code back to constant is
 * defined here.
 */
package com.touchcomp.basementor.constants.enums.nfce;

public enum EnumConstNFCeTipoTipoDistrDescAcresCondPg {

    DISTRIBUIR_DESP_ACESSORIA((short) 0, "Distribuir desp acessoria"),
    DISTRIBUIR_VALOR_ITEM((short) 1, "Distribuir valor item");

    private final Short value;

    private final String descricao;

    EnumConstNFCeTipoTipoDistrDescAcresCondPg(Short value, String descricao) {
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
