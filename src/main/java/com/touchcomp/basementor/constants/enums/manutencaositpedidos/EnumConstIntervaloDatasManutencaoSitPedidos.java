/*
 * One date-range basis for maintaining order situations, the exit date with code 0. getEnumId
 * returns the code and toString the label.
 */
package com.touchcomp.basementor.constants.enums.manutencaositpedidos;

public enum EnumConstIntervaloDatasManutencaoSitPedidos {

    DATA_SAIDA((short) 0, "Data saida");

    private final Short value;

    private final String descricao;

    EnumConstIntervaloDatasManutencaoSitPedidos(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getEnumId() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
