package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model;

/** One named value handed to a BI as an extra parameter. */
public class DataParameter {

    private final String nome;
    private final Object valor;

    public DataParameter(String nome, Object valor) {
        this.nome = nome;
        this.valor = valor;
    }

    public String getNome() {
        return nome;
    }

    public Object getValor() {
        return valor;
    }
}
