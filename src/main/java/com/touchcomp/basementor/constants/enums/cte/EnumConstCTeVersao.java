package com.touchcomp.basementor.constants.enums.cte;

/**
 * The CT-e layout versions, each with its code as the version record (VersaoCTe.codigo) holds it.
 */
public enum EnumConstCTeVersao {

    VERSAO_3_00("3.00", "Versao 3 00"),
    VERSAO_4_00("4.00", "Versao 4 00");

    private final String value;

    private final String descricao;

    EnumConstCTeVersao(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getCodigoStr() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
