/*
 * Holds a single key, NENHUM with Short code 0. getChave returns it as the text "0", and toString
 * returns the label.
 */
package com.touchcomp.basementor.constants.enums.configservicosterceiros.impl;

public enum ConstantsEnvioMensagens {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    ConstantsEnvioMensagens(Short value, String descricao) {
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
