/*
 * Kind of change an eSocial event carries: alteration (0), exclusion (1) or inclusion (2), read
 * from the public field value.
 */
package com.touchcomp.basementor.constants.enums;

public enum EnumEsocialTipoEvento {

    TIPO_EVENTO_ALTERACAO((short) 0, "Tipo evento alteracao"),
    TIPO_EVENTO_EXLUSAO((short) 1, "Tipo evento exlusao"),
    TIPO_EVENTO_INCLUSAO((short) 2, "Tipo evento inclusao");

    public final Short value;

    private final String descricao;

    EnumEsocialTipoEvento(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * Returns the label, not the constant name, so Enum.valueOf cannot read its result back.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
