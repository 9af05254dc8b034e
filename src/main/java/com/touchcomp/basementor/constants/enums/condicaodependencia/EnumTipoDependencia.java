/*
 * Rule for whether a person counts as a dependant: by age (0), never (1) or always (2), with
 * getValue giving the Short code and toString the label.
 */
package com.touchcomp.basementor.constants.enums.condicaodependencia;

public enum EnumTipoDependencia {

    COND_DEP_IDADE((short) 0, "Cond dep idade"),
    COND_DEP_NAO_DEPENDENTE((short) 1, "Cond dep nao dependente"),
    COND_DEP_SEMPRE_DEPENDENTE((short) 2, "Cond dep sempre dependente");

    private final Short value;

    private final String descricao;

    EnumTipoDependencia(Short value, String descricao) {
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
