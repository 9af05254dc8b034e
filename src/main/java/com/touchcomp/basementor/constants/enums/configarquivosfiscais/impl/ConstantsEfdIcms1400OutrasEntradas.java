/*
 * Holds a single key, NENHUM with Short code 0. getChave offers it as the text "0", and toString
 * gives the label "Nenhum".
 */
package com.touchcomp.basementor.constants.enums.configarquivosfiscais.impl;

public enum ConstantsEfdIcms1400OutrasEntradas {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    ConstantsEfdIcms1400OutrasEntradas(Short value, String descricao) {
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
