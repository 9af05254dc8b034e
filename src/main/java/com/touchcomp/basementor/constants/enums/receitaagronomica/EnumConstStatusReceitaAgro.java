/*
 * Four prescription states with short codes 0 to 3 in declaration order. getValue returns the code
 * to persist, and toString returns the label shown to users.
 */
package com.touchcomp.basementor.constants.enums.receitaagronomica;

public enum EnumConstStatusReceitaAgro {

    ABERTA((short) 0, "Aberta"),
    CANCELADA((short) 1, "Cancelada"),
    EMITIDA((short) 2, "Emitida"),
    FECHADA((short) 3, "Fechada");

    private final Short value;

    private final String descricao;

    EnumConstStatusReceitaAgro(Short value, String descricao) {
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
