/*
 * Tells whether a BI preference applies globally (code 0) or per user (code 1); outside the enum
 * only its label is reachable, through toString.
 */
package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstBusinessIntelligencePref {

    PREF_GLOBAL((short) 0, "Pref global"),
    PREF_POR_USUARIO((short) 1, "Pref por usuario");

    private final Short value;

    private final String descricao;

    EnumConstBusinessIntelligencePref(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
