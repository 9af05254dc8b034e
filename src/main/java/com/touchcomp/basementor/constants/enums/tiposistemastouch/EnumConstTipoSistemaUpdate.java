/*
 * One update kind, TIPO_APP_BANCO with code 0, with a getter for the code and a lookup from a
 * stored code.
 */
package com.touchcomp.basementor.constants.enums.tiposistemastouch;

public enum EnumConstTipoSistemaUpdate {

    TIPO_APP_BANCO((short) 0, "Tipo app banco");

    private final Short value;

    private final String descricao;

    EnumConstTipoSistemaUpdate(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * Named getValueShort here, not getValue as in the sibling enums, so generic callers expecting
     * getValue will not find it.
     */
    public Short getValueShort() {
        return value;
    }

    /**
     * Compares string forms, so 0 or "0" give TIPO_APP_BANCO, and anything else, null included,
     * gives null.
     */
    public static EnumConstTipoSistemaUpdate get(Object value) {
        for (EnumConstTipoSistemaUpdate e : values()) {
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
