/*
 * Direction of a movement, entry with code 0 or exit with code 1; getValue gives the code and
 * toString gives the label.
 */
package com.touchcomp.basementor.constants.enums.entsaida;

public enum EnumConstEntSaida {

    ENTRADA((short) 0, "Entrada"),
    SAIDA((short) 1, "Saida");

    private final Short value;

    private final String descricao;

    EnumConstEntSaida(Short value, String descricao) {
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
