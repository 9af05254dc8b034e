package com.touchcomp.basementor.constants.enums.remessacobranca;

public enum EnumConstCnabCodificacaoArquivo {

    ANSI((short) 0, "Ansi");

    private final Short value;

    private final String descricao;

    EnumConstCnabCodificacaoArquivo(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getEnumId() {
        return value;
    }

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
