/*
 * Three production kinds with codes 0 to 2, where get resolves a stored code to a constant and
 * isRefugoSobra is true for REFUGO and SOBRA only.
 */
package com.touchcomp.basementor.constants.enums.tipoproducao;

public enum EnumConstTipoProducao {

    PRODUCAO((short) 0, "Producao"),
    REFUGO((short) 1, "Refugo"),
    SOBRA((short) 2, "Sobra");

    private final Short value;

    private final String descricao;

    EnumConstTipoProducao(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Compares string forms, so 2 or "2" give SOBRA; unknown codes and null give null, which
     * callers must test before calling isRefugoSobra.
     */
    public static EnumConstTipoProducao get(Object value) {
        for (EnumConstTipoProducao e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    /** Scrap and leftovers are the production types that are not the product itself. */
    public boolean isRefugoSobra() {
        return this == REFUGO || this == SOBRA;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
