/*
 * Marks a report mode as analytic (code 0) or synthetic (code 1), offering the code as Short or as
 * Integer and the label through toString.
 */
package com.touchcomp.basementor.constants.enums;

public enum EnumConstSinteticoAnalitico {

    ANALITICO((short) 0, "Analitico"),
    SINTETICO((short) 1, "Sintetico");

    private final Short value;

    private final String descricao;

    EnumConstSinteticoAnalitico(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Widens the Short code to an Integer for callers that need one, e.g. SINTETICO gives 1.
     */
    public Integer getValueInt() {
        return value.intValue();
    }

    @Override
    public String toString() {
        return descricao;
    }
}
