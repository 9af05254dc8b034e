package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstBusinessIntelligenceDefParams {

    NENHUM("0", "Nenhum");

    private final String value;

    private final String descricao;

    EnumConstBusinessIntelligenceDefParams(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getEnumClass() {
        return value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
