/*
 * How a purchase order is released: by classification (0), by kind (1), not at all (2) or by value
 * (3), with a lookup from a code of any type.
 */
package com.touchcomp.basementor.constants.enums.liberacaoordemcompra;

public enum ConstEnumLiberacaoOrdemCompra {

    TIPO_LIBERACAO_CLASSIFICACAO((short) 0, "Tipo liberacao classificacao"),
    TIPO_LIBERACAO_ESPECIE((short) 1, "Tipo liberacao especie"),
    TIPO_LIBERACAO_NENHUM((short) 2, "Tipo liberacao nenhum"),
    TIPO_LIBERACAO_VALOR((short) 3, "Tipo liberacao valor");

    private final Short value;

    private final String descricao;

    ConstEnumLiberacaoOrdemCompra(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getDescricao() {
        return value;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Matches the text of each code, so 3 or "3" gives TIPO_LIBERACAO_VALOR, while an unknown code
     * or null gives null.
     */
    public static ConstEnumLiberacaoOrdemCompra get(Object value) {
        for (ConstEnumLiberacaoOrdemCompra e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
