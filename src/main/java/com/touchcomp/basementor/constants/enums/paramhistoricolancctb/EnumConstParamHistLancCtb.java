/*
 * One history parameter constant with short code 0. The two lookups resolve either a code or the
 * constant itself, and toString supplies the label.
 */
package com.touchcomp.basementor.constants.enums.paramhistoricolancctb;

public enum EnumConstParamHistLancCtb {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstParamHistLancCtb(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public static EnumConstParamHistLancCtb getCodigoToEnum(Object value) {
        for (EnumConstParamHistLancCtb e : values()) {
            // The identity test lets the constant itself be passed in, and the text test covers
            // codes. NENHUM, Short 0 and "0" all return NENHUM, and anything else returns null.
            if (e == value || String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    public static EnumConstParamHistLancCtb getEnumToCodigo(EnumConstParamHistLancCtb value) {
        for (EnumConstParamHistLancCtb e : values()) {
            // The text test never matches here, because String.valueOf of a constant gives its
            // label, "Nenhum", not "0". The identity test returns the same constant that was
            // passed in, and null in gives null out.
            if (e == value || String.valueOf(e.value).equals(String.valueOf(value))) {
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
