package com.touchcomp.basementor.model.impl;

public class ComissaoItemPedido {

    private Object percComissao;

    public Object getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Object percComissao) {
        this.percComissao = percComissao;
    }
}
