/*
 * Three training states with codes 0 to 2: waiting, approved and failed. get turns a stored value
 * into a state, and isStatFinal builds on get to test for the two judged states.
 */
package com.touchcomp.basementor.constants.enums.clientetouchcomp;

/**
 * Status of a user's training.
 */
public enum EnumStatTreinamentoUsuario {

    AGUARDANDO_TREINAMENTO((short) 0, "Aguardando treinamento"),
    TREINADO_APROVADO((short) 1, "Treinado e aprovado"),
    TREINADO_REPROVADO((short) 2, "Treinado e reprovado");

    private final Short value;

    private final String descricao;

    EnumStatTreinamentoUsuario(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Compares text forms, so 1, (short) 1 and "1" all give TREINADO_APROVADO; unknown values and
     * null give null.
     */
    public static EnumStatTreinamentoUsuario get(Object value) {
        for (EnumStatTreinamentoUsuario e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    /**
     * A training already judged (approved or failed) is not edited any more.
     */
    public static boolean isStatFinal(Object value) {
        // An unknown value resolves to null, which matches neither constant, so the result is
        // false; e.g. 0 gives false and 2 gives true.
        EnumStatTreinamentoUsuario e = get(value);
        return e == TREINADO_APROVADO || e == TREINADO_REPROVADO;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
