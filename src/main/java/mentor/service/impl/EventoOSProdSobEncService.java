/*
 * Queries the events of made-to-order production service orders in two ways. The first builds its
 * HQL from optional filters, namely subdivision, day and collaborator, adding a clause and binding
 * its parameter only when that filter is present. The second finds events through the production
 * report grid lines that carry a given lot.
 */
package mentor.service.impl;

import com.touchcomp.basementortools.tools.date.ToolDate;
import java.util.Date;
import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import org.hibernate.query.Query;

/**
 * Events of the made-to-order production service orders.
 */
public class EventoOSProdSobEncService extends Service {

    /**
     * The events of the order codOS and, when given, of its subdivision codSubOS, opened on the
     * day dataEvt and worked by the collaborator.
     */
    public List findEvtOSSobEncDet(CoreRequestContext request) {
        Short codSubOS = (Short) request.getAttribute("codSubOS");
        Date dataEvt = (Date) request.getAttribute("dataEvt");
        Object colaborador = request.getAttribute("colaborador");
        // The collaborators join is added only when a collaborator is given, so without that
        // filter the events that have no collaborators still appear. Distinct removes the repeats
        // the join can cause.
        String hql = "select distinct e from EventoOsProdSobEnc e inner join e.subdivisaoOSProdSobEnc s"
                + (colaborador != null ? " inner join e.colaboradoresEvtProd c" : "")
                + " where s.ordemServicoProdSobEnc.codigo = :codOS";
        // Each optional clause added here has a matching setParameter below under the same
        // condition; the two must stay paired, or the query fails on an unbound or unknown named
        // parameter.
        if (codSubOS != null) {
            hql += " and s.nrOrdem = :codSubOS";
        }
        if (dataEvt != null) {
            hql += " and e.dataAbertura >= :inicio and e.dataAbertura < :fim";
        }
        if (colaborador != null) {
            hql += " and c.colaborador = :colaborador";
        }
        // CodOS is required, and a null attribute throws NullPointerException at toString. Its
        // text form is what gets compared with the order code.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql + " order by e.dataAbertura")
                .setParameter("codOS", request.getAttribute("codOS").toString());
        if (codSubOS != null) {
            q.setParameter("codSubOS", codSubOS);
        }
        if (dataEvt != null) {
            // The window starts at inicio, derived from dataEvt, and ends one day later. The end
            // is excluded, so an event opened exactly at the next day's inicio is left out.
            Date inicio = ToolDate.dataSemHora(dataEvt);
            q.setParameter("inicio", inicio);
            q.setParameter("fim", ToolDate.nextDays(inicio, 1));
        }
        if (colaborador != null) {
            q.setParameter("colaborador", colaborador);
        }
        return q.list();
    }

    /**
     * The events whose production reports made the lot (lote).
     */
    public List findEvtOSSobEncPorLoteFabricacao(CoreRequestContext request) {
        // Follows event items to their production report items and those items' grid lines.
        // Distinct returns each event once even when several of its grid lines carry the lot,
        // ordered by opening date.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct e from EventoOsProdSobEnc e inner join e.itemEventoOsProdSobEnc i"
                        + " inner join i.itemComunicadoProducao c inner join c.gradeItemComunicadoProducao g"
                        + " where g.loteFabricacao = :lote order by e.dataAbertura")
                .setParameter("lote", request.getAttribute("lote"))
                .list();
    }
}
