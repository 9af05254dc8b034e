/*
 * Whether a managerial accounting entry is a provision (0) or realized (1). getValue gives the
 * code and toString the label used when the constant is printed.
 */
package com.touchcomp.basementor.constants.enums.lancamentogerencial;

public enum EnumProvisionamentoLancamentoCTBGerencial {

    PROVISAO((short) 0, "Provisao"),
    REALIZADO((short) 1, "Realizado");

    private final Short value;

    private final String descricao;

    EnumProvisionamentoLancamentoCTBGerencial(Short value, String descricao) {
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
