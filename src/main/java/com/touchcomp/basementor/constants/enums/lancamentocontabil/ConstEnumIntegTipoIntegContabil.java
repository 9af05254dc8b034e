/*
 * Accounting integration mode: offline (0), online (1) or none (2). getValue gives the code and
 * toString the label shown when the constant is printed.
 */
package com.touchcomp.basementor.constants.enums.lancamentocontabil;

public enum ConstEnumIntegTipoIntegContabil {

    INTEGRAR_OFFLINE((short) 0, "Integrar offline"),
    INTEGRAR_ONLINE((short) 1, "Integrar online"),
    NAO_INTEGRAR((short) 2, "Nao integrar");

    private final Short value;

    private final String descricao;

    ConstEnumIntegTipoIntegContabil(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
