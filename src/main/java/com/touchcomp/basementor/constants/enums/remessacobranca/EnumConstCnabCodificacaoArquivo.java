/*
 * One file encoding option whose code is the text Cp1252, a charset name Java recognizes, rather
 * than a number. getEnumId returns that name, and get maps it back to the constant.
 */
package com.touchcomp.basementor.constants.enums.remessacobranca;

public enum EnumConstCnabCodificacaoArquivo {
    ANSI("Cp1252", "Ansi");

    private final String value;

    private final String descricao;

    EnumConstCnabCodificacaoArquivo(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getEnumId() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive on the text, so "Cp1252" returns ANSI. "cp1252", an
     * empty string or null return null.
     */
    public static EnumConstCnabCodificacaoArquivo get(Object value) {
        for (EnumConstCnabCodificacaoArquivo e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
