package com.touchcomp.basementorservice.components.cte400.cartacorrecaocte;

import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementorclientwebservices.cte.cte400.cartacorrecaocte400.model.CartaCorrecaoCte;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import cteapplication2.exception.CteException;
import mentor.service.impl.ctesefaz.UtilSefazCte;

/** Correction letter of a CT-e (layout 4.00): the event goes to the tax authority and its answer is kept in it. */
public class CartaCorrecaoCte400 {

    public CartaCorrecaoCte cartaCorrecaoCTe(OpcoesFaturamentoTransp opcoes, EvtCTeCartaCorrecao evento) throws CteException, ExceptionCertificado {
        return new CartaCorrecaoCte(evento, UtilSefazCte.getInstance().cancelaCTeV300(null, evento).getMsgProcessada());
    }
}
