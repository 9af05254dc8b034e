/*
 * A plain holder of one Double, percComissao, with no checks and no persistence mapping.
 */
package com.touchcomp.basementor.model.impl;

public class ComissaoItemPedido {

    private Double percComissao;

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }
}
