package com.touchcomp.basementorservice.components.cte400.cancelarcte;

import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementorclientwebservices.cte.cte400.SefazEventoCTeStub;
import com.touchcomp.basementorclientwebservices.cte.cte400.cancelarcte400.model.CancelarCte;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.Session;
import org.hibernate.Transaction;

/** Cancellation of a CT-e (layout 4.00): the event goes to the tax authority and its answer is kept in it. */
public class CancelarCte400 {

    public CancelarCte cancelarCte(OpcoesFaturamentoTransp opcoes, EvtCTeCancelamento evento) {
        int sequencia = evento.getNumSeqEvento() == null ? 1 : ((Number) evento.getNumSeqEvento()).intValue();
        SefazEventoCTeStub.Retorno r = SefazEventoCTeStub.registrar(evento.getCte().getChaveCte(), SefazEventoCTeStub.CANCELAMENTO,
                sequencia, evento.getJustificativaEvento(), 0);
        evento.setStatus((short) r.getStatus());
        evento.setMotivo(r.getMotivo());
        if (r.getStatus() == SefazEventoCTeStub.REGISTRADO) {
            evento.setDataEvento(r.getDataRegistro());
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Transaction t = s.beginTransaction();
        s.saveOrUpdate(evento);
        t.commit();
        return new CancelarCte(evento, r.getStatus() + " - " + r.getMotivo()
                + (r.getProtocolo() == null ? "" : "\nProtocolo: " + r.getProtocolo()));
    }
}
