/*
 * Holds a single key, NENHUM with Short code 0. getChave returns it as text, "0" rather than a
 * Short, and toString returns the label.
 */
package com.touchcomp.basementor.constants.enums.configarquivosfiscais.impl;

public enum ConstantsEfdIcms1400PrestacaoServTransporte {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    ConstantsEfdIcms1400PrestacaoServTransporte(Short value, String descricao) {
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
