package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.Cidade;

public class ImplLogradouro {

    private Object bairro;

    private Cidade cidade;

    private Object logradouro;

    public Object getBairro() {
        return bairro;
    }

    public void setBairro(Object bairro) {
        this.bairro = bairro;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public Object getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(Object logradouro) {
        this.logradouro = logradouro;
    }
}
