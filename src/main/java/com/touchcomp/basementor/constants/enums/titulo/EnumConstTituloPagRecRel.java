package com.touchcomp.basementor.constants.enums.titulo;

public enum EnumConstTituloPagRecRel {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstTituloPagRecRel(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public static EnumConstTituloPagRecRel get(Object value) {
        for (EnumConstTituloPagRecRel e : values()) {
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
