/*
 * Holds an address part: neighbourhood and street as text and the city as a Cidade entity, with
 * plain accessors and no validation.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.Cidade;

public class ImplLogradouro {

    private String bairro;

    private Cidade cidade;

    private String logradouro;

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }
}
