/*
 * One Firebird-related constant, NENHUM with code 0, which getByVersionDesc resolves from a code.
 */
package com.touchcomp.basementor.constants.enums.firebird;

public enum EnumConstFirebird {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstFirebird(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Matches against the numeric code, not the label, and compares as text, so 0 or "0" gives
     * NENHUM and anything else gives null.
     */
    public static EnumConstFirebird getByVersionDesc(Object value) {
        for (EnumConstFirebird e : values()) {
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
