/*
 * One status constant for third-party note entries. It holds short code 0, read through getValue,
 * and a label that toString returns for display.
 */
package com.touchcomp.basementor.constants.enums.notasfiscais;

public enum EnumConstStatLancNFTerceiros {

    STAT_INTER_DOWNLOAD_COMPLETO((short) 0, "Stat inter download completo");

    private final Short value;

    private final String descricao;

    EnumConstStatLancNFTerceiros(Short value, String descricao) {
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
