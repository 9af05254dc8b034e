package com.touchcomp.basementorlogacoes.model;

public class DetalheLog {
    private Object descricao;
    private Object valor;
    private Object valorAnterior;

    public Object getDescricao() {
        return descricao;
    }

    public Object getValor() {
        return valor;
    }

    public Object getValorAnterior() {
        return valorAnterior;
    }
}
