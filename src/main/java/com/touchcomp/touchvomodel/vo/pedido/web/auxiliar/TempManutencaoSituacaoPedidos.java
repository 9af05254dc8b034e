/*
 * Wraps a single Long identificador, which is null until set.
 */
package com.touchcomp.touchvomodel.vo.pedido.web.auxiliar;

public class TempManutencaoSituacaoPedidos {

    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }
}
