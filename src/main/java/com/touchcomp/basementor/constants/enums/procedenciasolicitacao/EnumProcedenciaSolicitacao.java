/*
 * Four request origins whose codes are the strings "0" to "3" rather than numbers. getValue
 * returns the code to persist, and toString returns the display label.
 */
package com.touchcomp.basementor.constants.enums.procedenciasolicitacao;

public enum EnumProcedenciaSolicitacao {

    ERRO_SISTEMA("0", "Erro sistema"),
    PROVA_AVALIACAO("1", "Prova avaliacao"),
    TRATATIVA_ERROS("2", "Tratativa erros"),
    TREINAMENTO("3", "Treinamento");

    private final String value;

    private final String descricao;

    EnumProcedenciaSolicitacao(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
