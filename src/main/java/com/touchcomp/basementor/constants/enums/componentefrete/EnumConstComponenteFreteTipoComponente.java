package com.touchcomp.basementor.constants.enums.componentefrete;

public enum EnumConstComponenteFreteTipoComponente {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstComponenteFreteTipoComponente(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getEnumId() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
