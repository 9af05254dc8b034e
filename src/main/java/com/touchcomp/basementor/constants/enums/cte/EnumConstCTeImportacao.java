/*
 * Holds a single CT-e import constant, CTE with code 0. The code is a public final field that
 * callers read directly, since there is no getter.
 */
package com.touchcomp.basementor.constants.enums.cte;

public enum EnumConstCTeImportacao {

    CTE((short) 0, "Cte");

    public final Short value;

    private final String descricao;

    EnumConstCTeImportacao(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
