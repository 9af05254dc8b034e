/*
 * Lists four ways a BI is generated: Java code (0), Hibernate (1), objects (2) or SQL (3);
 * getValue gives the Short code and toString the label.
 */
package com.touchcomp.basementor.constants.enums.businessintelligence;

public enum EnumConstBITipoGeracao {

    TIPO_GERACAO_BI_CODIGO_JAVA((short) 0, "Tipo geracao bi codigo java"),
    TIPO_GERACAO_BI_HIBERNATE((short) 1, "Tipo geracao bi hibernate"),
    TIPO_GERACAO_BI_OBJETOS((short) 2, "Tipo geracao bi objetos"),
    TIPO_GERACAO_BI_SQL((short) 3, "Tipo geracao bi sql");

    private final Short value;

    private final String descricao;

    EnumConstBITipoGeracao(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * Returns the declared code, e.g. 3 for TIPO_GERACAO_BI_SQL.
     */
    public Short getValue() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
