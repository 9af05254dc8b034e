package com.touchcomp.basementorservice.components.cte400.cartacorrecaocte;

import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementorclientwebservices.cte.cte400.SefazEventoCTeStub;
import com.touchcomp.basementorclientwebservices.cte.cte400.cartacorrecaocte400.model.CartaCorrecaoCte;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.Session;
import org.hibernate.Transaction;

/** Correction letter of a CT-e (layout 4.00): the event goes to the tax authority and its answer is kept in it. */
public class CartaCorrecaoCte400 {

    public CartaCorrecaoCte cartaCorrecaoCTe(OpcoesFaturamentoTransp opcoes, EvtCTeCartaCorrecao evento) {
        int sequencia = evento.getNumSeqEvento() == null ? 1 : ((Number) evento.getNumSeqEvento()).intValue();
        int correcoes = evento.getGrupoCartaCorrecaoCte() == null ? 0 : evento.getGrupoCartaCorrecaoCte().size();
        SefazEventoCTeStub.Retorno r = SefazEventoCTeStub.registrar(evento.getCte().getChaveCte(), SefazEventoCTeStub.CARTA_CORRECAO,
                sequencia, evento.getJustificativaEvento(), correcoes);
        evento.setStatus((short) r.getStatus());
        evento.setMotivo(r.getMotivo());
        if (r.getStatus() == SefazEventoCTeStub.REGISTRADO) {
            evento.setDataEvento(r.getDataRegistro());
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Transaction t = s.beginTransaction();
        s.saveOrUpdate(evento);
        t.commit();
        return new CartaCorrecaoCte(evento, r.getStatus() + " - " + r.getMotivo()
                + (r.getProtocolo() == null ? "" : "\nProtocolo: " + r.getProtocolo()));
    }
}
