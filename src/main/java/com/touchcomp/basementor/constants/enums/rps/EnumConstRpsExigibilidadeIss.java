package com.touchcomp.basementor.constants.enums.rps;

public enum EnumConstRpsExigibilidadeIss {

    NENHUM("0", "Nenhum");

    private final String value;

    private final String descricao;

    EnumConstRpsExigibilidadeIss(String value, String descricao) {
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
