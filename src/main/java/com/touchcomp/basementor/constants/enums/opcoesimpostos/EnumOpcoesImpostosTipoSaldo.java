/*
 * One balance-type option for tax settings. getEnumId exposes short code 0, get turns a stored
 * code back into the constant, and toString gives the display label.
 */
package com.touchcomp.basementor.constants.enums.opcoesimpostos;

public enum EnumOpcoesImpostosTipoSaldo {

    TIPO_SALDO_SALDO_FINAL((short) 0, "Tipo saldo saldo final");

    private final Short value;

    private final String descricao;

    EnumOpcoesImpostosTipoSaldo(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getEnumId() {
        return value;
    }

    /**
     * Compares String.valueOf of both codes. For example, Short 0 and "0" both return
     * TIPO_SALDO_SALDO_FINAL, and any other value returns null.
     */
    public static EnumOpcoesImpostosTipoSaldo get(Object value) {
        for (EnumOpcoesImpostosTipoSaldo e : values()) {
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
