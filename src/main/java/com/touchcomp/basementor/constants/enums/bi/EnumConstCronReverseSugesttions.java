package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstCronReverseSugesttions {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstCronReverseSugesttions(Short value, String descricao) {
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
