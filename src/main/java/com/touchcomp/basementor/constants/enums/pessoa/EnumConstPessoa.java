/*
 * Eleven person roles, each pairing a short code with a label. getEnumId returns the code to
 * store, and toString returns the text to display.
 */
package com.touchcomp.basementor.constants.enums.pessoa;

public enum EnumConstPessoa {

    /**
     * Codes run from 0 to 10 in declaration order, so each code currently equals the ordinal.
     * Inserting a constant would break that match, so code should rely on getEnumId rather than
     * ordinal().
     */
    AGENCIA_VALOR((short) 0, "Agencia valor"),
    CLIENTE((short) 1, "Cliente"),
    COLABORADOR((short) 2, "Colaborador"),
    EMPRESA((short) 3, "Empresa"),
    FORNECEDOR((short) 4, "Fornecedor"),
    OUTRO_CREDOR((short) 5, "Outro credor"),
    OUTRO_DEVEDOR((short) 6, "Outro devedor"),
    PESSOA((short) 7, "Pessoa"),
    REPRESENTANTE((short) 8, "Representante"),
    TOMADOR_PRESTADOR_RPS((short) 9, "Tomador prestador rps"),
    TRANSPORTADOR((short) 10, "Transportador");

    private final Short value;

    private final String descricao;

    EnumConstPessoa(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * Returns the short code, 0 for AGENCIA_VALOR up to 10 for TRANSPORTADOR.
     */
    public Short getEnumId() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
