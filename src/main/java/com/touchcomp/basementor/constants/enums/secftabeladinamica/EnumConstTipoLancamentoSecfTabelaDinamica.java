/*
 * Two entry types, each with a short code and a one-letter label. getEnumId and getEnumDesc expose
 * the code and the label, and a Short-based lookup maps a code back.
 */
package com.touchcomp.basementor.constants.enums.secftabeladinamica;

public enum EnumConstTipoLancamentoSecfTabelaDinamica {

    E((short) 0, "E"),
    R((short) 1, "R");

    private final Short value;

    private final String descricao;

    EnumConstTipoLancamentoSecfTabelaDinamica(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getEnumId() {
        return value;
    }

    public String getEnumDesc() {
        return descricao;
    }

    /**
     * This overloads the implicit valueOf(String), so a Short argument picks this method and a
     * String still looks up by constant name. Short.equals matches only a Short: (short) 1 gives
     * R, and an unknown code gives null.
     */
    public static EnumConstTipoLancamentoSecfTabelaDinamica valueOf(Short value) {
        for (EnumConstTipoLancamentoSecfTabelaDinamica e : values()) {
            if (e.value.equals(value)) {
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
