/*
 * Selects which bound of a product's sale price an analysis uses: the maximum (code 0) or the
 * minimum (code 1).
 */
package com.touchcomp.basementor.constants.enums.analiseprecovendaproduto;

public enum EnumConstAnalisePrecoVendaProduto {

    PRECO_MAXIMO((short) 0, "Preco maximo"),
    PRECO_MINIMO((short) 1, "Preco minimo");

    private final Short value;

    private final String descricao;

    EnumConstAnalisePrecoVendaProduto(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Returns the label, not the constant name, so Enum.valueOf cannot read its result back.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
