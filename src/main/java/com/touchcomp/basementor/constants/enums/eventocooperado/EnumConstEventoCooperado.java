/*
 * A cooperative member event as credit or debit, coded with the strings "0" and "1" rather than
 * shorts, so getValue returns a String that callers compare as text.
 */
package com.touchcomp.basementor.constants.enums.eventocooperado;

public enum EnumConstEventoCooperado {

    EVENTO_COOPERADO_CREDITO("0", "Evento cooperado credito"),
    EVENTO_COOPERADO_DEBITO("1", "Evento cooperado debito");

    private final String value;

    private final String descricao;

    EnumConstEventoCooperado(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
