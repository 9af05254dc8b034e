/*
 * One user-action log operation, NENHUM with code 0. The code has no getter and is reached only
 * through get.
 */
package com.touchcomp.basementor.constants.enums.logacoesusuario;

public enum EnumConstLogAcoesUsuarioOp {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstLogAcoesUsuarioOp(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * Compares as text, so 0 or "0" gives NENHUM, while null or any other code gives null.
     */
    public static EnumConstLogAcoesUsuarioOp get(Object value) {
        for (EnumConstLogAcoesUsuarioOp e : values()) {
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
