/*
 * Two averaging modes for an event, by reference (0) or by value (1); getValue returns the code
 * and toString the human-readable label.
 */
package com.touchcomp.basementor.constants.enums.evento;

public enum EnumConstEventoMedias {

    MEDIA_REFERENCIA((short) 0, "Media referencia"),
    MEDIA_VALOR((short) 1, "Media valor");

    private final Short value;

    private final String descricao;

    EnumConstEventoMedias(Short value, String descricao) {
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
