package com.touchcomp.basementor.constants.enums.evento;

public enum EnumConstEventoParamFolha {

    /*
     * An event's tipoEvento: 0 an earning, 1 a deduction, as the first commit's payroll code reads
     * it by value (ProventoTableModel, CalculoImpostoFeriasUtilities, DAOItemProvisaoFerias).
     */
    EVENTO_PROVENTO((short) 0, "Evento provento"),
    EVENTO_DESCONTO((short) 1, "Evento desconto");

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
