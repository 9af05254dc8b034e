/*
 * Hibernate queries over EventoOsProducaoLinhaProd events. They find the other events in the same
 * subdivision, events closed within a date range, a collaborator's latest event, and an open event
 * of a collaborator in another subdivision. Each method takes the current CoreBdUtil session and
 * binds entities with setEntity, which uses their identifiers, so the passed entities need those
 * set.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class EventoOsProdLinhaProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EventoOsProducaoLinhaProd.class;
    }

    /**
     * Lists the events of the same subdivisaoOSProd as evt. A saved evt, one with an
     * identificador, is excluded from its own result. An unsaved one gets every event of the
     * subdivision.
     */
    public List findEventosOsProducao(EventoOsProducaoLinhaProd evt) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "from EventoOsProducaoLinhaProd e where e.subdivisaoOSProd = :sub";
        if (evt.getIdentificador() != null) {
            query += " and e.identificador <>:id";
        }
        Query q = s.createQuery(query);
        q.setEntity("sub", evt.getSubdivisaoOSProd());
        // The id is bound under the same null check that added its clause, so the parameter and
        // the clause always appear together.
        if (evt.getIdentificador() != null) {
            q.setLong("id", evt.getIdentificador());
        }
        return q.list();
    }

    public List getEventosEntrePeriodo(Date dataIn, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Casting dataFechamento to date drops the time, so an event closed at any hour on
        // dataFinal still falls within the range.
        Query q = s.createQuery(
                "from EventoOsProducaoLinhaProd e "
                + " where cast(e.dataFechamento as date) between :dataIn and :dataFinal "
                + " order by e.dataFechamento");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFinal", dataFinal);
        // iterate returns the rows lazily; they are copied into an ArrayList so the caller gets an
        // ordinary List.
        Iterator i = q.iterate();
        List res = new ArrayList();
        while (i.hasNext()) {
            res.add(i.next());
        }
        return res;

    }

    public Object findUltEventoFechadoColaborador(Colaborador colab) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Candidates are the collaborator's events opened after their latest dataFechamento, plus
        // the event closed at that latest time. They are ordered by dataFechamento, and only the
        // first row is returned.
        Query q = s.createQuery(
                "select distinct e from EventoOsProducaoLinhaProd e "
                + " inner join e.colaboradoresEvtProd c where c.colaborador=:colab and (e.dataAbertura> "
                + "(select max(e1.dataFechamento) from EventoOsProducaoLinhaProd e1  inner join e1.colaboradoresEvtProd c1 where c1.colaborador=:colab ) "
                + "or e.dataFechamento = "
                + "(select max(e2.dataFechamento) from EventoOsProducaoLinhaProd e2 inner join e2.colaboradoresEvtProd c2 where c2.colaborador=:colab "
                + ")) "
                + "order by e.dataFechamento");
        // Limiting to one row keeps uniqueResult from throwing when several events qualify.
        q.setMaxResults(1);
        q.setEntity("colab", colab);
        return q.uniqueResult();
    }

    public Object findEvtAbertoColabOutraOs(Colaborador colab, SubdivisaoOSProdLinhaProd sub) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Finds an event of the collaborator that is still open (dataFechamento null) in any
        // subdivision other than sub. Only the first match is returned, and null when there is
        // none.
        Query q = s.createQuery("select distinct e from EventoOsProducaoLinhaProd e "
                + "inner join e.colaboradoresEvtProd c where e.subdivisaoOSProd<>:sub and c.colaborador=:colab and e.dataFechamento is null");
        q.setMaxResults(1);
        q.setEntity("sub", sub);
        q.setEntity("colab", colab);
        return q.uniqueResult();
    }
}
