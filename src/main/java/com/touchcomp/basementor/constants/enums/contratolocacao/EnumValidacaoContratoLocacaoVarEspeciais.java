/*
 * Names three special variables of rental-contract validation expressions, for checking entry (0),
 * stay (1) and exit (2); get turns a stored code back into its constant.
 */
package com.touchcomp.basementor.constants.enums.contratolocacao;

public enum EnumValidacaoContratoLocacaoVarEspeciais {

    EXP_VERIFICAR_ENTRADA((short) 0, "Exp verificar entrada"),
    EXP_VERIFICAR_ESTADIA((short) 1, "Exp verificar estadia"),
    EXP_VERIFICAR_SAIDA((short) 2, "Exp verificar saida");

    private final Short value;

    private final String descricao;

    EnumValidacaoContratoLocacaoVarEspeciais(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * Compares text forms, so 2, (short) 2 and "2" all give EXP_VERIFICAR_SAIDA; unmatched input,
     * null included, gives null.
     */
    public static EnumValidacaoContratoLocacaoVarEspeciais get(Object value) {
        for (EnumValidacaoContratoLocacaoVarEspeciais e : values()) {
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
