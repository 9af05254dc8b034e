/*
 * Pairs a template key with its replacement value. Both fields can be changed later, and the value
 * stays null when the token is built with the key alone.
 */
package com.touchcomp.basementortools.model.string;

/**
 * One key of a text template with the value that replaces it.
 */
public class StringToken {

    private String chave;
    private String valor;

    public StringToken(String chave) {
        this.chave = chave;
    }

    public StringToken(String chave, String valor) {
        this.chave = chave;
        this.valor = valor;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
