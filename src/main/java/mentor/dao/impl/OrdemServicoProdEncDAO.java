/*
 * Provides data access for OrdemServicoProdSobEnc orders and the records around them, with every
 * query run through the shared session from CoreBdUtil.getInstance(). getVOClass ties the
 * inherited BaseDAO operations to that entity, and getOSFechadoPeriodo and getTodasOS build their
 * HQL from its class name. The other methods find an open production event for a sub-order, find
 * orders traced back to a customer order, and load orders with their sub-orders for a schedule
 * window. The methods share no state and need no particular call order.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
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

public class OrdemServicoProdEncDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OrdemServicoProdSobEnc.class;
    }

    /**
     * Reads tipoEvento, subDivOrdemProd, faseProdutiva and colaborador from the request. Returns
     * one event of that type, sub-order and phase whose dataFechamento is still null, or null when
     * none matches.
     */
    public Object procurarEventoOsAberto(CoreRequestContext r) {

        TipoEvento t = (TipoEvento) r.getAttribute("tipoEvento");
        SubdivisaoOSProdSobEnc os = (SubdivisaoOSProdSobEnc) r.getAttribute("subDivOrdemProd");
        FaseProdutiva f = (FaseProdutiva) r.getAttribute("faseProdutiva");
        Colaborador colaborador = (Colaborador) r.getAttribute("colaborador");

        // The inner join on colaboradoresEvtProd keeps only events with at least one collaborator,
        // even when no colaborador filter is added. distinct folds the several rows one event
        // gets, one per matching collaborator.
        String str = "select distinct e from EventoOsProdSobEnc e "
                + " inner join e.colaboradoresEvtProd c where e.tipoEvento=:tipoEvento and e.subdivisaoOSProdSobEnc=:subDivOS "
                + "and  e.dataFechamento is null "
                + "and e.faseProdutiva = :faseProd";
        // The colaborador condition and its parameter binding below use the same test, so the
        // query text and the bound names stay in step.
        if (colaborador != null) {
            str += " and c.colaborador=:colaborador";
        }

        org.hibernate.Query q = CoreBdUtil.getInstance().getSession().createQuery(str);
        q.setEntity("tipoEvento", t);
        q.setEntity("subDivOS", os);
        q.setEntity("faseProd", f);
        if (colaborador != null) {
            q.setEntity("colaborador", colaborador);
        }
        // Limiting the query to one row lets uniqueResult return the first match instead of
        // failing when several open events exist.
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * Returns orders with fechada equal to 1 that were closed within the range, in code order.
     * setDate binds only the date part, so both ends are whole days and both are inclusive under
     * between.
     */
    public List getOSFechadoPeriodo(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from " + this.getVOClass().getName() + " g where g.fechada=:sim and g.dataFechamento between :dataIn and :dataFim order by g.codigo");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setShort("sim", (short) 1);
        return q.list();
    }

    /**
     * An order is included when either its issue date or its closing date falls in the range. An
     * order issued before the range and closed inside it still counts.
     */
    public List getTodasOS(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from " + this.getVOClass().getName() + " g where "
                + " (g.dataEmissao between :dataIn and :dataFim) or "
                + " (g.dataFechamento between :dataIn and :dataFim) order by g.codigo");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        return q.list();
    }

    /**
     * A non-null identificador wins and nrPedidoCliente is ignored; otherwise orders are matched
     * by the customer's order number. Both branches walk from the planning item through the grade
     * and order item back to the pedido. distinct makes an order reached through several grades
     * appear once.
     */
    public List findPedidoIdentificadorOuNrPedCliente(Long identificador, String nrPedidoCliente) {
        Session s = CoreBdUtil.getInstance().getSession();
        org.hibernate.Query q;

        if (identificador != null) {
            q = s.createQuery("select distinct o from OrdemServicoProdSobEnc o inner join o.itemPlanProducaoOSSobEnc i "
                    + "inner join i.itemPlanejamentoProducao ii "
                    + "inner join ii.gradeItemPedido g "
                    + "inner join g.gradeItemPedido gr "
                    + "where gr.itemPedido.pedido.identificador = :id");
            q.setLong("id", identificador);
        } else {
            q = s.createQuery("select distinct o from OrdemServicoProdSobEnc o inner join o.itemPlanProducaoOSSobEnc i "
                    + "inner join i.itemPlanejamentoProducao ii "
                    + "inner join ii.gradeItemPedido g "
                    + "inner join g.gradeItemPedido gr "
                    + "where gr.itemPedido.pedido.nrPedidoCliente = :nrPedidoCliente");
            q.setString("nrPedidoCliente", nrPedidoCliente);
        }
        return q.list();
    }

    /**
     * The fetch join loads each order's sub-orders together with the order, and distinct removes
     * the repeats that join creates. Orders with no sub-orders drop out because the join is inner.
     */
    public List findOSCronogramaProducao(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        org.hibernate.Query q;

        q = s.createQuery("select distinct o from OrdemServicoProdSobEnc o "
                + "inner join fetch o.subDivisoesOS s "
                + "where "
                + "o.dataPrevInicio between :dataInicial and :dataFinal");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);

        return q.list();
    }

}
