/*
 * Takes a request list of lots or events and keeps the cancellation events that some lot
 * references. It runs one count query per distinct event.
 */
package mentorcore.service.impl.transportador;

import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;

import java.util.ArrayList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Cancellation events of electronic manifests: of the given lots (or events), the cancellation
 * events that are linked to a lot.
 */
public class ServiceEventoCancelamentoManifestoCte extends CoreService {

    /**
     * Returns an empty list, not null, when the request has no eventos.
     */
    public List<EventoCancelamentoManifestoCte> getEventoVinculadosFromLote(CoreRequestContext request) {
        List<EventoCancelamentoManifestoCte> ret = new ArrayList<>();
        List eventos = request.getAttribute("eventos");
        if (eventos == null) {
            return ret;
        }
        // The query is built once, outside the loop, and only its parameter changes for each
        // element.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select count(l) from LoteEventoManifestoCte l"
                + " where l.eventoCancelamento = :evento");
        for (Object o : eventos) {
            // Elements that are not lots are cast to cancellation events, so the list may hold
            // only these two types.
            EventoCancelamentoManifestoCte evento = o instanceof LoteEventoManifestoCte
                    ? ((LoteEventoManifestoCte) o).getEventoCancelamento() : (EventoCancelamentoManifestoCte) o;
            // A lot with no cancellation event is skipped, and an event already kept is not
            // counted again.
            if (evento == null || ret.contains(evento)) {
                continue;
            }
            q.setParameter("evento", evento);
            if (((Number) q.uniqueResult()).longValue() > 0) {
                ret.add(evento);
            }
        }
        return ret;
    }
}
