package com.touchcomp.basementor.constants.enums.uf;

public enum EnumConstUF {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstUF(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
