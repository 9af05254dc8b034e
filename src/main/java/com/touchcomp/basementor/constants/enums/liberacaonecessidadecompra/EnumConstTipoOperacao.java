/*
 * One operation type for releasing purchase needs, NENHUM with code 0, with a lookup by code and
 * access to its label.
 */
package com.touchcomp.basementor.constants.enums.liberacaonecessidadecompra;

public enum EnumConstTipoOperacao {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstTipoOperacao(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Compares the codes as text, so 0 or "0" yields NENHUM, while null or any other code yields
     * null.
     */
    public static EnumConstTipoOperacao get(Object value) {
        for (EnumConstTipoOperacao e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    public String getDescricao() {
        return descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
