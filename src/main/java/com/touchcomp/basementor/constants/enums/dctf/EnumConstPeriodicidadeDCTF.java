/*
 * DCTF periodicity, monthly (0) or quarterly (1), with get mapping a short code back to its
 * constant.
 */
package com.touchcomp.basementor.constants.enums.dctf;

public enum EnumConstPeriodicidadeDCTF {

    MENSAL((short) 0, "Mensal"),
    TRIMESTRAL((short) 1, "Trimestral");

    private final Short value;

    private final String descricao;

    EnumConstPeriodicidadeDCTF(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Matches with Short.equals, so get((short) 1) gives TRIMESTRAL, while null or an unknown code
     * such as 5 gives null.
     */
    public static EnumConstPeriodicidadeDCTF get(Short value) {
        for (EnumConstPeriodicidadeDCTF e : values()) {
            if (e.value.equals(value)) {
                return e;
            }
        }
        return null;
    }
}
