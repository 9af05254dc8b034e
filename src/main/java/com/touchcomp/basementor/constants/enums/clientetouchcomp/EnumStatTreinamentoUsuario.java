package com.touchcomp.basementor.constants.enums.clientetouchcomp;

public enum EnumStatTreinamentoUsuario {

    TREINADO_APROVADO((short) 0, "Treinado aprovado"),
    TREINADO_REPROVADO((short) 1, "Treinado reprovado");

    private final Short value;

    private final String descricao;

    EnumStatTreinamentoUsuario(Short value, String descricao) {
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
