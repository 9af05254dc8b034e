/*
 * One accounting option constant that pairs short code 0 with a display label. get maps a stored
 * value of any type back to the constant, and getValue gives the code to persist.
 */
package com.touchcomp.basementor.constants.enums.opcoescontabeis;

public enum EnumConstOpContabeisTipoContComunicado {

    CONTABILIZAR_ITEM((short) 0, "Contabilizar item");

    private final Short value;

    private final String descricao;

    EnumConstOpContabeisTipoContComunicado(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * The loop compares the text of each code with the text of the argument. 0 or "0" yields
     * CONTABILIZAR_ITEM, and anything else, null included, yields null.
     */
    public static EnumConstOpContabeisTipoContComunicado get(Object value) {
        for (EnumConstOpContabeisTipoContComunicado e : values()) {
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
