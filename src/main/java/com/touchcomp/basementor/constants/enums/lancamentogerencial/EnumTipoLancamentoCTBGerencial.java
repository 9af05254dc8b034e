package com.touchcomp.basementor.constants.enums.lancamentogerencial;

import java.util.Arrays;
import java.util.List;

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

    /** The entry types a report by competence date takes in. */
    public static List<Short> competencia() {
        return Arrays.asList(COMPETENCIA.value, COMPETENCIA_LIQUIDACAO.value);
    }

    /** The entry types a report by settlement date takes in. */
    public static List<Short> liquidacao() {
        return Arrays.asList(LIQUIDACAO.value, COMPETENCIA_LIQUIDACAO.value);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
