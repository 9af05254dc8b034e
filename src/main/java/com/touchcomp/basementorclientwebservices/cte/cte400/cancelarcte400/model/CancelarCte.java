package com.touchcomp.basementorclientwebservices.cte.cte400.cancelarcte400.model;

import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;

public class CancelarCte {
    private EvtCTeCancelamento evtCTeCancelamento;
    private Object mensagemProcessada;

    public EvtCTeCancelamento getEvtCTeCancelamento() {
        return evtCTeCancelamento;
    }

    public Object getMensagemProcessada() {
        return mensagemProcessada;
    }
}
