package com.touchcomp.basementor.constants.enums.cte;

public enum EnumConstCTeVersao {

    VERSAO_3_00((short) 0, "Versao 3 00"),
    VERSAO_4_00((short) 1, "Versao 4 00");

    private final Short value;

    private final String descricao;

    EnumConstCTeVersao(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getCodigoStr() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
