package com.touchcomp.basementorclientwebservices.cte.cte400.cartacorrecaocte400.model;

import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;

/** Result of a CT-e correction letter event: the event as recorded and the message processed. */
public class CartaCorrecaoCte {

    private final EvtCTeCartaCorrecao evtCTeCartaCorrecao;
    private final String mensagemProcessada;

    public CartaCorrecaoCte(EvtCTeCartaCorrecao evtCTeCartaCorrecao, String mensagemProcessada) {
        this.evtCTeCartaCorrecao = evtCTeCartaCorrecao;
        this.mensagemProcessada = mensagemProcessada;
    }

    public EvtCTeCartaCorrecao getEvtCTeCartaCorrecao() {
        return evtCTeCartaCorrecao;
    }

    public String getMensagemProcessada() {
        return mensagemProcessada;
    }
}
