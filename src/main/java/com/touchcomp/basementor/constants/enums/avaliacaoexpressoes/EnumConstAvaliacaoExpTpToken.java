/*
 * Classifies a token met during expression evaluation as CONSTANTE_AVALIACAO (0),
 * CONST_VARIAVEL_TAB_EXP (1) or PRE_EXPRESSAO (2); callers read the Short code from the public
 * field value.
 */
package com.touchcomp.basementor.constants.enums.avaliacaoexpressoes;

public enum EnumConstAvaliacaoExpTpToken {

    CONSTANTE_AVALIACAO((short) 0, "Constante avaliacao"),
    CONST_VARIAVEL_TAB_EXP((short) 1, "Const variavel tab exp"),
    PRE_EXPRESSAO((short) 2, "Pre expressao");

    public final Short value;

    private final String descricao;

    EnumConstAvaliacaoExpTpToken(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
