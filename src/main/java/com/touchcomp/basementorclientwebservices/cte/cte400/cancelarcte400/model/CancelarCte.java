package com.touchcomp.basementorclientwebservices.cte.cte400.cancelarcte400.model;

import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;

/** Result of a CT-e cancellation event: the event as recorded and the message processed. */
public class CancelarCte {

    private final EvtCTeCancelamento evtCTeCancelamento;
    private final String mensagemProcessada;

    public CancelarCte(EvtCTeCancelamento evtCTeCancelamento, String mensagemProcessada) {
        this.evtCTeCancelamento = evtCTeCancelamento;
        this.mensagemProcessada = mensagemProcessada;
    }

    public EvtCTeCancelamento getEvtCTeCancelamento() {
        return evtCTeCancelamento;
    }

    public String getMensagemProcessada() {
        return mensagemProcessada;
    }
}
