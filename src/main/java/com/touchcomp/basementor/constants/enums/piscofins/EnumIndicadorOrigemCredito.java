/*
 * One credit-origin indicator whose short code 0 is reachable both as a public final field and
 * through getValue. get maps stored codes back to the constant.
 */
package com.touchcomp.basementor.constants.enums.piscofins;

public enum EnumIndicadorOrigemCredito {

    CREDITO_TRANSFERIDO_02((short) 0, "Credito transferido 02");

    public final Short value;

    private final String descricao;

    EnumIndicadorOrigemCredito(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Text comparison means Short 0, Integer 0 and "0" all give CREDITO_TRANSFERIDO_02. Any other
     * value, including null, gives null.
     */
    public static EnumIndicadorOrigemCredito get(Object value) {
        for (EnumIndicadorOrigemCredito e : values()) {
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
