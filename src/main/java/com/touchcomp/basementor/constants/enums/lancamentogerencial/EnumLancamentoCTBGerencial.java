/*
 * Side of a managerial accounting entry, credit (0) or debit (1). getValue returns the code and
 * toString the readable label.
 */
package com.touchcomp.basementor.constants.enums.lancamentogerencial;

public enum EnumLancamentoCTBGerencial {

    CREDITO((short) 0, "Credito"),
    DEBITO((short) 1, "Debito");

    private final Short value;

    private final String descricao;

    EnumLancamentoCTBGerencial(Short value, String descricao) {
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
