/*
 * Two CT-e event types, cancellation with code 0 and correction letter with code 1; getValue gives
 * the code and toString gives the readable label.
 */
package com.touchcomp.basementor.constants.enums.cte.sefaz;

public enum EnumConstCTeTipoEvento {

    CANCELAMENTO((short) 0, "Cancelamento"),
    CARTA_CORRECAO((short) 1, "Carta correcao");

    private final Short value;

    private final String descricao;

    EnumConstCTeTipoEvento(Short value, String descricao) {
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
