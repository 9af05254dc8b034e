/*
 * One operation-nature type, sale with maintenance, with code 0. getValue returns the code and
 * toString the label shown when the constant is printed.
 */
package com.touchcomp.basementor.constants.enums.naturezaoperacao;

public enum EnumConstTipoNatOperacao {

    VENDA_MANUTENCAO((short) 0, "Venda manutencao");

    private final Short value;

    private final String descricao;

    EnumConstTipoNatOperacao(Short value, String descricao) {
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
