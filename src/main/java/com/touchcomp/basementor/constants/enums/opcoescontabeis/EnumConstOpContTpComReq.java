/*
 * One accounting option constant that pairs short code 0 with a display label. get resolves a
 * stored code back to the constant, and getValue gives the code for storage.
 */
package com.touchcomp.basementor.constants.enums.opcoescontabeis;

public enum EnumConstOpContTpComReq {

    CONTABILIZAR_SEPARADAMENTE((short) 0, "Contabilizar separadamente");

    private final Short value;

    private final String descricao;

    EnumConstOpContTpComReq(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Both codes are turned into text before comparing, so Short 0, Integer 0 and "0" resolve to
     * CONTABILIZAR_SEPARADAMENTE. Any other input, including null, returns null.
     */
    public static EnumConstOpContTpComReq get(Object value) {
        for (EnumConstOpContTpComReq e : values()) {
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
