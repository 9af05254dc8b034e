/*
 * Single barcode kind, CODIGO_BARRAS_LOTE_FABRICACAO, with Short code 0; outside the enum only its
 * label is reachable, through toString.
 */
package com.touchcomp.basementor.constants.enums.codigobarras;

public enum EnumConstCodigoBarras {

    CODIGO_BARRAS_LOTE_FABRICACAO((short) 0, "Codigo barras lote fabricacao");

    private final Short value;

    private final String descricao;

    EnumConstCodigoBarras(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
