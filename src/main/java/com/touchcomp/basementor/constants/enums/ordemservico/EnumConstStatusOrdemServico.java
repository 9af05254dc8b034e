/*
 * Three service order states with short codes 0 to 2. getValue returns the stored code, and
 * toString returns the human label.
 */
package com.touchcomp.basementor.constants.enums.ordemservico;

public enum EnumConstStatusOrdemServico {

    ABERTO((short) 0, "Aberto"),
    CANCELADO((short) 1, "Cancelado"),
    FECHADA((short) 2, "Fechada");

    private final Short value;

    private final String descricao;

    EnumConstStatusOrdemServico(Short value, String descricao) {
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
