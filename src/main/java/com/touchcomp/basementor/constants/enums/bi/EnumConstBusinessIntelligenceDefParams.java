package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstBusinessIntelligenceDefParams {

    // No entity: its class has no fields to offer (the expression dialog lists the getters of
    // getEnumClass()).
    NENHUM("0", "java.lang.Object", "Nenhum");

    private final String value;

    private final String enumClass;

    private final String descricao;

    EnumConstBusinessIntelligenceDefParams(String value, String enumClass, String descricao) {
        this.value = value;
        this.enumClass = enumClass;
        this.descricao = descricao;
    }

    public String getEnumClass() {
        return enumClass;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
