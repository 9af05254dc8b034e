/*
 * Which date drives a managerial accounting entry: the one named TIPO_DATA_CADASTRO_COMP (0) or
 * the expected date (1). getValue returns the code and toString the label.
 */
package com.touchcomp.basementor.constants.enums.lancamentogerencial;

public enum EnumLancamentoCTBGerencialTipoData {

    TIPO_DATA_CADASTRO_COMP((short) 0, "Tipo data cadastro comp"),
    TIPO_DATA_PREVISTA((short) 1, "Tipo data prevista");

    private final Short value;

    private final String descricao;

    EnumLancamentoCTBGerencialTipoData(Short value, String descricao) {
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
