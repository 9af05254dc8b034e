package com.touchcomp.basementor.constants.enums.lancamentogerencial;

public enum EnumTipoLancamentoCTBGerencial {

    COMPETENCIA((short) 0, "Competencia"),
    COMPETENCIA_LIQUIDACAO((short) 1, "Competencia liquidacao"),
    LIQUIDACAO((short) 2, "Liquidacao");

    private final Short value;

    private final String descricao;

    EnumTipoLancamentoCTBGerencial(Short value, String descricao) {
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
