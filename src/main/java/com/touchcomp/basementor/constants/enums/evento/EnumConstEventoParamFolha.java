package com.touchcomp.basementor.constants.enums.evento;

public enum EnumConstEventoParamFolha {

    EVENTO_DESCONTO((short) 0, "Evento desconto"),
    EVENTO_PROVENTO((short) 1, "Evento provento");

    private final Short value;

    private final String descricao;

    EnumConstEventoParamFolha(Short value, String descricao) {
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
