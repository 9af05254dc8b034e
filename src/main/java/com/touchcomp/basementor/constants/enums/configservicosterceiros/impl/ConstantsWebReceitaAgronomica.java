/*
 * Holds a single key, WEB_RECEITA_ITEM_OBSERVACAO with Short code 0. getChave returns it as the
 * text "0", and toString gives its label.
 */
package com.touchcomp.basementor.constants.enums.configservicosterceiros.impl;

public enum ConstantsWebReceitaAgronomica {

    WEB_RECEITA_ITEM_OBSERVACAO((short) 0, "Web receita item observacao");

    private final Short value;

    private final String descricao;

    ConstantsWebReceitaAgronomica(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getChave() {
        return String.valueOf(value);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
