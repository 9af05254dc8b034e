/*
 * Six table-type constants with short codes 0 to 5 in declaration order. getEnumId returns the
 * code, and toString returns the label, which mostly repeats the constant name.
 */
package com.touchcomp.basementor.constants.enums.secftabeladinamica;

public enum EnumConstTipoSecfTabelaDinamica {

    L210((short) 0, "L210"),
    M300((short) 1, "M300"),
    M350((short) 2, "M350"),
    N630((short) 3, "N630"),
    N670((short) 4, "N670"),
    /**
     * The label here is "Prtb", while the constant name is PRTB, so toString and name() differ for
     * this constant.
     */
    PRTB((short) 5, "Prtb");

    private final Short value;

    private final String descricao;

    EnumConstTipoSecfTabelaDinamica(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getEnumId() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
