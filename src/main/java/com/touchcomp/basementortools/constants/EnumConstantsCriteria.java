package com.touchcomp.basementortools.constants;

/**
 * Operacoes de comparacao das pesquisas (filtros de BaseFilter e opcoes dos DAOs); o valor e o gravado nos cadastros.
 */
public enum EnumConstantsCriteria {

    EQUAL((short) 0, "Igual a"),
    NOT_EQUAL((short) 1, "Diferente de"),
    GREATER((short) 2, "Maior que"),
    GREATER_EQUAL((short) 3, "Maior ou igual a"),
    LESS((short) 4, "Menor que"),
    LESS_EQUAL((short) 5, "Menor ou igual a"),
    BETWEEN((short) 6, "Entre"),
    IS_NULL((short) 7, "Nao informado"),
    IS_NOT_NULL((short) 8, "Informado"),
    EMPTY((short) 9, "Vazio"),
    LIKE((short) 10, "Contem"),
    LIKE_RIGHT((short) 11, "Comeca com");

    private final Short value;
    private final String descricao;

    EnumConstantsCriteria(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    public String getDescricao() {
        return descricao;
    }

    public static EnumConstantsCriteria valueOfByValue(Number value) {
        if (value == null) {
            return null;
        }
        for (EnumConstantsCriteria c : values()) {
            if (c.value.intValue() == value.intValue()) {
                return c;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
