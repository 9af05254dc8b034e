package com.touchcomp.basementorservice.components.cte400.cancelarcte;

import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementorclientwebservices.cte.cte400.cancelarcte400.model.CancelarCte;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import cteapplication2.exception.CteException;
import mentor.service.impl.ctesefaz.UtilSefazCte;

/** Cancellation of a CT-e (layout 4.00): the event goes to the tax authority and its answer is kept in it. */
public class CancelarCte400 {

    public CancelarCte cancelarCte(OpcoesFaturamentoTransp opcoes, EvtCTeCancelamento evento) throws CteException, ExceptionCertificado {
        return new CancelarCte(evento, UtilSefazCte.getInstance().cancelaCTeV300(evento, null).getMsgProcessada());
    }
}
