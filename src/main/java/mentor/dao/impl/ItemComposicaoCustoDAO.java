/*
 * Gives BaseDAO the ItemComposicaoCusto entity class and runs two HQL queries over production
 * service-order events. Both walk event, subdivision and order through inner joins. One returns a
 * company's events closed in a period, and the other returns the distinct service orders closed in
 * a period.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.ItemComposicaoCusto;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ItemComposicaoCustoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemComposicaoCusto.class;
    }

    public List<EventoOsProdSobEnc> findEventosOSSOBEnc(Date dataInicial, Date dataFinal, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The inner joins drop events that have no subdivision or order. Casting the closing
        // timestamp to a date means an event closed at 15:30 on the final day still falls inside
        // the range.
        Query q = s.createQuery("select distinct e from EventoOsProdSobEnc e inner join e.subdivisaoOSProdSobEnc s inner join s.ordemServicoProdSobEnc o "
                + "where cast(e.dataFechamento as date) between :dataIn and :dataFim and e.empresa = :empresa");
        q.setEntity("empresa", empresa);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        return q.list();
    }

    public List<OrdemServicoProdSobEnc> findOSSOBEnc(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Filters on the order's own closing date and takes no company, so orders of every company
        // are returned. Orders without any event are never reached.
        Query q = s.createQuery("select distinct o from EventoOsProdSobEnc e inner join e.subdivisaoOSProdSobEnc s inner join s.ordemServicoProdSobEnc o "
                + "where cast(o.dataFechamento as date) between :dataIn and :dataFim");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        return q.list();
    }

}
