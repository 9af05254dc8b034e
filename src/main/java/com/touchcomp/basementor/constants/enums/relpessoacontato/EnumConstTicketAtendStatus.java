/*
 * Two closed-ticket states with short codes 0 and 1. getValue exposes the code to store, and
 * toString exposes the label for display.
 */
package com.touchcomp.basementor.constants.enums.relpessoacontato;

public enum EnumConstTicketAtendStatus {

    FECHADO_NOTA_ATRIBUIDA((short) 0, "Fechado nota atribuida"),
    FECHADO_REABERTO_LOCALMENTE((short) 1, "Fechado reaberto localmente");

    private final Short value;

    private final String descricao;

    EnumConstTicketAtendStatus(Short value, String descricao) {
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
