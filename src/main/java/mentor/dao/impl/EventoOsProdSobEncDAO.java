/*
 * Hibernate queries over EventoOsProdSobEnc events. They cover the requisition lookup, all events
 * or cost items of an order, a search built from optional criteria, open and latest events per
 * collaborator, a check for overlapping periods between collaborators, and a lookup by
 * LoteFabricacao. Each method takes the current CoreBdUtil session. findEvtOSSobEncDet and
 * findRequisicaoSubdivisaoTpEvento read their inputs from CoreRequestContext attributes, while the
 * others take entities directly.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorEvtOsProdSobEnc;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoEvento;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class EventoOsProdSobEncDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EventoOsProdSobEnc.class;
    }

    /**
     * Reads "subdivisao" and "tipoEvento" from the request and returns the requisicao of the first
     * matching event, or null when none matches.
     */
    public Object findRequisicaoSubdivisaoTpEvento(CoreRequestContext r) {
        SubdivisaoOSProdSobEnc sub = (SubdivisaoOSProdSobEnc) r.getAttribute("subdivisao");
        TipoEvento tp = (TipoEvento) r.getAttribute("tipoEvento");
        Session s = CoreBdUtil.getInstance().getSession();
        return s.createQuery("select s.requisicao from EventoOsProdSobEnc s where s.subdivisaoOSProdSobEnc=:sub and s.tipoEvento=:tipoEvento").
                setEntity("sub", sub).setEntity("tipoEvento", tp).
                setMaxResults(1).uniqueResult();
    }

    /**
     * Collects the itemCompCustoEvtEnc of every event whose subdivision belongs to the given
     * order. The declared type is Object, but the value returned is the List.
     */
    public Object findTotosItemCompCustoOSSobEnc(OrdemServicoProdSobEnc evt) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                "select e.itemCompCustoEvtEnc from EventoOsProdSobEnc e "
                + "where e.subdivisaoOSProdSobEnc.ordemServicoProdSobEnc=:sub");
        q.setEntity("sub", evt);
        return q.list();
    }

    /**
     * All events of every subdivision under the given order.
     */
    public List findTodosEventosOS(OrdemServicoProdSobEnc os) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                "from EventoOsProdSobEnc e "
                + "where e.subdivisaoOSProdSobEnc.ordemServicoProdSobEnc=:os");
        q.setEntity("os", os);
        return q.list();
    }

    /**
     * Builds the where clause from whichever filters are set: codOS and codSubOS only when above
     * zero, dataEvt and colaborador only when non-null. With no filters, every event is returned.
     */
    public Object findEvtOSSobEncDet(CoreRequestContext r) {
        Long codOS = (Long) r.getAttribute("codOS");
        Short codSubOS = (Short) r.getAttribute("codSubOS");
        Date dataEvt = (Date) r.getAttribute("dataEvt");
        Colaborador colaborador = (Colaborador) r.getAttribute("colaborador");
        boolean flagWhere = false;
        boolean flagAnd = false;

        Session s = CoreBdUtil.getInstance().getSession();
        // The left join keeps events that have no collaborators when no colaborador filter
        // applies. distinct removes repeats caused by several collaborators on one event.
        String q = "select distinct e from " + getVOClass().getName() + " e left join e.colaboradoresEvtProd c";

        // flagWhere emits "where" once, before the first clause, and flagAnd puts "and" before
        // each later clause. For example, codSubOS and colaborador alone produce "where
        // e.subdivisaoOSProdSobEnc.nrOrdem=:codSubOS and c.colaborador=:colaborador".
        if (codOS != null && codOS > 0) {
            if (!flagWhere) {
                flagWhere = true;
                q += " where ";
            }
            q += " e.subdivisaoOSProdSobEnc.ordemServicoProdSobEnc.codigo=:codOS ";
            flagAnd = true;
        }

        if (codSubOS != null && codSubOS > 0) {
            if (!flagWhere) {
                flagWhere = true;
                q += " where ";
            }
            if (flagAnd) {
                q += " and ";
            }
            q += " e.subdivisaoOSProdSobEnc.nrOrdem=:codSubOS ";
            flagAnd = true;
        }

        if (dataEvt != null) {
            if (!flagWhere) {
                flagWhere = true;
                q += " where ";
            }
            if (flagAnd) {
                q += " and ";
            }
            // The cast compares only the day, so every event opened on dataEvt matches regardless
            // of time.
            q += " cast(e.dataAbertura as date)=:dataEvt ";
            flagAnd = true;
        }

        if (colaborador != null) {
            if (!flagWhere) {
                flagWhere = true;
                q += " where ";
            }
            if (flagAnd) {
                q += " and ";
            }
            q += " c.colaborador=:colaborador ";
            flagAnd = true;
        }


        Query qu = s.createQuery(q);


        // Each parameter is bound under exactly the test that added its clause. Any mismatch would
        // leave a named parameter unbound or bind one the query lacks.
        if (codOS != null && codOS > 0) {
            qu.setLong("codOS", codOS);
        }

        if (codSubOS != null && codSubOS > 0) {
            qu.setLong("codSubOS", codSubOS);
        }


        if (dataEvt != null) {
            qu.setDate("dataEvt", dataEvt);
        }

        if (colaborador != null) {
            qu.setEntity("colaborador", colaborador);
        }

        return qu.list();
    }

    /**
     * Finds a still-open event (dataFechamento null) of the collaborator in a subdivision other
     * than sub. The first match is cast to EventoOsProdSobEnc, and the result is null when none
     * exists.
     */
    public EventoOsProdSobEnc findEvtAbertoColabOutraOs(Colaborador colab, SubdivisaoOSProdSobEnc sub) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct e from EventoOsProdSobEnc e "
                + "inner join e.colaboradoresEvtProd c where e.subdivisaoOSProdSobEnc<>:sub and c.colaborador=:colab and e.dataFechamento is null");
        q.setMaxResults(1);
        q.setEntity("sub", sub);
        q.setEntity("colab", colab);
        return (EventoOsProdSobEnc) q.uniqueResult();
    }

    public Object findUltEventoFechadoColaborador(Colaborador colab) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Candidates are events opened after the collaborator's latest dataFechamento, plus the
        // event closed at that time. The first by dataFechamento is taken.
        Query q = s.createQuery(
                "select distinct e from EventoOsProdSobEnc e "
                + "inner join e.colaboradoresEvtProd c "
                + "where c.colaborador=:colab and "
                + "(e.dataAbertura>(select max(e1.dataFechamento) from "
                + "EventoOsProdSobEnc e1 inner join e1.colaboradoresEvtProd c1 "
                + "where c1.colaborador=:colab) "
                + "or e.dataFechamento = "
                + "(select max(e2.dataFechamento) from EventoOsProdSobEnc e2 "
                + "inner join e2.colaboradoresEvtProd c2 where c2.colaborador=:colab)) "
                + "order by e.dataFechamento");
        q.setMaxResults(1);
        q.setEntity("colab", colab);
        return (EventoOsProdSobEnc) q.uniqueResult();
    }

    /**
     * Returns true when some other event sharing at least one of this event's collaborators has a
     * period that overlaps this one. Overlap here means one of this event's dates falls inside the
     * other's range, or the other lies strictly inside this one. Without both dates or without
     * collaborators, the answer is false.
     */
    public boolean verificaEventoMesmoPeriodo(EventoOsProdSobEnc e) {
        List<ColaboradorEvtOsProdSobEnc> colaboradoresEvtProd = e.getColaboradoresEvtProd();
        Date dataAbertura = e.getDataAbertura();
        Date dataFechamento = e.getDataFechamento();

        if (dataAbertura != null && dataFechamento != null) {
            if (colaboradoresEvtProd == null || colaboradoresEvtProd.isEmpty()) {
                return false;
            } else {
                // and binds tighter than or, so the strictly-inside test forms one alternative
                // within the parenthesised date condition.
                String q = "select count(e) from EventoOsProdSobEnc e "
                        + " inner join e.colaboradoresEvtProd c"
                        + " where  e.identificador <> :id and (:dataIn between e.dataAbertura and e.dataFechamento or :dataFim between e.dataAbertura and e.dataFechamento or  e.dataAbertura >:dataIn"
                        + " and e.dataFechamento <:dataFim)"
                        + " ";
                int i = 0;
                // Adds one parameter per collaborator. With two collaborators this appends " and
                // (c.colaborador = :aux0 or c.colaborador = :aux1)".
                for (ColaboradorEvtOsProdSobEnc c : colaboradoresEvtProd) {
                    q += (i == 0 ? " and (" : " or ") + "c.colaborador = :aux" + i;
                    i++;
                }
                q += ")";

                Query query = CoreBdUtil.getInstance().getSession().createQuery(q);
                // An unsaved event binds 0 for id, so the exclusion compares against 0 instead of
                // failing on a null.
                query.setLong("id", e.getIdentificador() != null ? e.getIdentificador() : 0);
                query.setDate("dataIn", dataAbertura);
                query.setDate("dataFim", dataFechamento);
                i = 0;
                // Binds in the same list order used to build the names, so aux0 gets the first
                // collaborator, aux1 the second and so on.
                for (ColaboradorEvtOsProdSobEnc c : colaboradoresEvtProd) {
                    query.setEntity("aux" + i, c.getColaborador());
                    i++;
                }

                Long c = (Long) query.uniqueResult();
                // A null or zero count means no overlapping event was found.
                if (c == null || c == 0) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public Object findEvtOSSobEncPorLoteFabricacao(LoteFabricacao lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Follows the items of each event through their itemComunicadoProducao to its grade rows
        // and keeps events whose grade rows reference the lot. It returns the distinct List,
        // although the declared type is Object.
        Query q = s.createQuery("select distinct e from EventoOsProdSobEnc e inner join e.itemEventoOsProdSobEnc s "
                + " inner join s.itemComunicadoProducao i "
                + " inner join i.gradeItemComunicadoProducao g "
                + " where g.loteFabricacao = :lote");
        q.setEntity("lote", lote);
        return q.list();
    }
}
