/*
 * One presence-indicator constant that pairs short code 0 with a display label. valueOfCodigo maps
 * a persisted code back to the constant, and toString supplies the label shown to users.
 */
package com.touchcomp.basementor.constants.enums.nfe;

public enum EnumConstNFeIndicadorPresConsumidor {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstNFeIndicadorPresConsumidor(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Matching uses String.valueOf on both sides, so the argument's type does not matter, only its
     * text. For example, a Long 0 gives NENHUM, while "0.0" or null gives null.
     */
    public static EnumConstNFeIndicadorPresConsumidor valueOfCodigo(Object value) {
        for (EnumConstNFeIndicadorPresConsumidor e : values()) {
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
