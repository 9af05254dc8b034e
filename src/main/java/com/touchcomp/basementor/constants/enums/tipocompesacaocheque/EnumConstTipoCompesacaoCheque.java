/*
 * Maps the short codes 0 (prescribed) and 1 (compensated) to constants, resolving a stored code
 * through get and showing the description as text.
 */
package com.touchcomp.basementor.constants.enums.tipocompesacaocheque;

public enum EnumConstTipoCompesacaoCheque {

    PRESCRITO((short) 0, "Prescrito"),
    COMPENSADO((short) 1, "Compensado");

    private final Short value;

    private final String descricao;

    EnumConstTipoCompesacaoCheque(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Compares string forms, so (short) 1, Integer 1 or "1" all give COMPENSADO, while null, " 1"
     * or an unknown code give null.
     */
    public static EnumConstTipoCompesacaoCheque get(Object value) {
        for (EnumConstTipoCompesacaoCheque e : values()) {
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
