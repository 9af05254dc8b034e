/*
 * One node resource kind, NENHUM with code 0, with a getter for the code and a lookup from a
 * stored code.
 */
package com.touchcomp.basementor.constants.enums.tiposistemastouch;

public enum EnumConstTipoRecursoNodo {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstTipoRecursoNodo(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Compares string forms, so 0, (short) 0 or "0" give NENHUM; any other value, null included,
     * gives null.
     */
    public static EnumConstTipoRecursoNodo get(Object value) {
        for (EnumConstTipoRecursoNodo e : values()) {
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
