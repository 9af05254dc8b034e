package com.touchcomp.basementorclientwebservices.cte.cte400.cartacorrecaocte400.model;

import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;

public class CartaCorrecaoCte {
    private EvtCTeCartaCorrecao evtCTeCartaCorrecao;
    private Object mensagemProcessada;

    public EvtCTeCartaCorrecao getEvtCTeCartaCorrecao() {
        return evtCTeCartaCorrecao;
    }

    public Object getMensagemProcessada() {
        return mensagemProcessada;
    }
}
