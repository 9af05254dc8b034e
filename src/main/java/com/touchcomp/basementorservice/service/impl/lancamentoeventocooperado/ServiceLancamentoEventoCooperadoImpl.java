/*
 * Persistence service for cooperative member event entries, with a period query limited to the
 * events that an interest provision lists.
 */
package com.touchcomp.basementorservice.service.impl.lancamentoeventocooperado;

import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.ProvisaoJurosEventoCooperado;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceLancamentoEventoCooperadoImpl extends ServiceGenericEntityImpl<LancamentoEventoCooperado> {

    public ServiceLancamentoEventoCooperadoImpl() {
        super(LancamentoEventoCooperado.class);
    }

    /** Entries of the period whose events the interest provision lists. */
    public List<LancamentoEventoCooperado> pesquisarLancEventoCoopPorPeriodoEventoCooperado(Date dataInicial, Date dataFinal,
            List<ProvisaoJurosEventoCooperado> eventos) {
        // Only each provision's event is needed, as the list for the query's in clause.
        List<EventoCooperado> evs = new ArrayList<>();
        for (ProvisaoJurosEventoCooperado p : eventos) {
            evs.add(p.getEventoCooperado());
        }
        // No events means no match, so an empty list returns without running a query whose in
        // clause would be empty.
        if (evs.isEmpty()) {
            return new ArrayList<>();
        }
        // Both period ends are inclusive, and entries come grouped by member, then by movement
        // date.
        return list("from LancamentoEventoCooperado l where l.dataMovimento between :inicio and :fim and l.eventoCooperado in (:eventos)"
                + " order by l.cooperado, l.dataMovimento", "inicio", dataInicial, "fim", dataFinal, "eventos", evs);
    }
}
