/*
 * Provides data access for OrdemServicoProdLinhaProd orders, their sub-orders and the demand they
 * are planned against, all through the session from CoreBdUtil.getInstance(). saveOrUpdate first
 * locks the company row, then gives a new order the company's next code from findProxCodigo, and
 * only then hands the order to BaseDAO. The remaining methods are independent lookups. They check
 * whether a sub-order exists, find open production events, and find customer-order grades not yet
 * planned. They also trace orders to a customer order, find the stock centre used in production
 * reports, and list production needs by period or plan.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;

public class OrdemServicoProdLinhaProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OrdemServicoProdLinhaProd.class;
    }

    /**
     * An order saved without a code gets the company's next (its highest code plus one), the code
     * its sub-orders are found by (OS/SubOS).
     */
    @Override
    public Object saveOrUpdate(Object vo) throws ExceptionDatabase {
        OrdemServicoProdLinhaProd os = (OrdemServicoProdLinhaProd) vo;
        // Only a null code triggers numbering; an order that already has a code keeps it when
        // updated.
        if (os.getCodigo() == null) {
            // Lock the company row so concurrent saves for the same company take their codes in turn.
            CoreBdUtil.getInstance().getSession()
                    .createQuery("select e from Empresa e where e = :empresa")
                    .setParameter("empresa", os.getEmpresa())
                    .setLockMode("e", LockMode.UPGRADE).list();
            // The maximum is read while the lock taken above is held, so this step must come after
            // it. Reading the maximum first would let two concurrent saves see the same value.
            os.setCodigo(findProxCodigo(os.getEmpresa()));
        }
        return super.saveOrUpdate(os);
    }

    /**
     * Takes the highest code among the company's orders and adds one. A company with no orders
     * gets null from max, so its first code is 1. With codes 1, 2 and 7 the next code is 8.
     */
    public Long findProxCodigo(Empresa empresa) {
        Long max = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(o.codigo) from OrdemServicoProdLinhaProd o where o.empresa = :empresa")
                .setParameter("empresa", empresa).uniqueResult();
        return max == null ? 1L : max + 1;
    }

    /**
     * Counts sub-orders of order ID_OS whose nrOrdem equals NUM_ORDEM_SUB_OS and answers true when
     * at least one exists. Both request attributes must be present, since setLong takes a
     * primitive long.
     */
    public Boolean existsSubOs(CoreRequestContext r) {

        Long idOs = (Long) r.getAttribute("ID_OS");
        Long numOrdemSubOs = (Long) r.getAttribute("NUM_ORDEM_SUB_OS");
        Session s = CoreBdUtil.getInstance().getSession();
        org.hibernate.Query q = s.createQuery(" SELECT COUNT(S.identificador) as exist  FROM SubdivisaoOSProdLinhaProd S "
                + " WHERE  S.nrOrdem = :numOrdemSubOs "
                + " AND S.ordemServicoProdLinhaProd.identificador = :idOs ");

        q.setLong("idOs", idOs);
        q.setLong("numOrdemSubOs", numOrdemSubOs);

        Long exists = (Long) q.uniqueResult();
        if (exists > 0L && exists != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns one event of the request's tipoEvento, sub-order and faseProd whose dataFechamento
     * is null, or null when none matches.
     */
    public Object procurarEventoOsAberto(CoreRequestContext r) {
        TipoEvento t = (TipoEvento) r.getAttribute("tipoEvento");
        FaseProdutiva f = (FaseProdutiva) r.getAttribute("faseProd");
        Colaborador colaborador = (Colaborador) r.getAttribute("colaborador");
        SubdivisaoOSProdLinhaProd os = (SubdivisaoOSProdLinhaProd) r.getAttribute("subDivOrdemProd");
        // With a colaborador, the query joins the event's collaborators and requires that
        // colaborador to be among them.
        if (colaborador != null) {
            org.hibernate.Query q = CoreBdUtil.getInstance().getSession().createQuery("select e from EventoOsProducaoLinhaProd e "
                    + " inner join e.colaboradoresEvtProd c where e.tipoEvento=:tipoEvento and e.subdivisaoOSProd=:subDivOS "
                    + " and e.dataFechamento is null "
                    + " and e.faseProdutiva=:faseProd"
                    + " and c.colaborador=:colab");
            q.setEntity("tipoEvento", t);
            q.setEntity("subDivOS", os);
            q.setEntity("faseProd", f);
            q.setEntity("colab", colaborador);
            q.setMaxResults(1);
            return q.uniqueResult();
        } else {
            org.hibernate.Query q = CoreBdUtil.getInstance().getSession().createQuery("select e from EventoOsProducaoLinhaProd e "
                    + " where e.tipoEvento=:tipoEvento and e.subdivisaoOSProd=:subDivOS "
                    + " and e.dataFechamento is null "
                    + " and e.faseProdutiva=:faseProd");
            q.setEntity("tipoEvento", t);
            q.setEntity("subDivOS", os);
            q.setEntity("faseProd", f);
            // setMaxResults(1) keeps uniqueResult from failing when several rows match; the row
            // returned is whichever one the database gives first.
            q.setMaxResults(1);
            return q.uniqueResult();
        }
    }

    /**
     * Returns grades of customer orders due to leave within the range that have the given
     * situation. Situations that cancel titles are skipped. The two left joins tested with is null
     * keep only grades not yet linked to a line planning item or a to-order planning item.
     */
    public List findGradesPedidosPeriodoSitPedido(Date dataIn, Date dataFim, SituacaoPedidos sit) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select g from "
                + "Pedido p inner join p.itemPedido ies inner join ies.gradeItemPedido g "
                + "left join g.itemPlanejamentoPrLinProd iLin "
                + "left join g.itemPlanejamentoPrSobEnc iEnc where p.dataPrevisaoSaida between :dataIn and :dataFim and p.situacaoPedido=:sitPed and p.situacaoPedido.cancelarTitulos = :nao and iLin is null and iEnc is null");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("sitPed", sit);
        q.setShort("nao", (short) 0);
        return q.list();
    }

    /**
     * Returns released customer orders (liberado = 1) whose chosen date falls in the period's
     * order search range and that still have demand left outside planning.
     */
    public List findGradesPedidosGrupoSit(PeriodoProducao per, GrupoDeSituacoes sit, Short simulacao, Short filtrarSitPedidos) {
        Session s = CoreBdUtil.getInstance().getSession();

        String query = "select distinct p from Pedido p inner join p.liberacaoPedidoPed l "
                + "left join p.situacaoPedido s "
                + "left join s.grupoDeSituacoes grs "
                + "left join grs.grupoDeSituacoes gr where l.liberado = :sim and ";
        // Filtrar por data Emissão
        if (per.getTipoPesquisaDataPed() != null && per.getTipoPesquisaDataPed() == 0) {
            query += "p.dataEmissao between :dataIn and :dataFim";
            // Filtrar por data previsão Faturamento
        } else if (per.getTipoPesquisaDataPed() != null && per.getTipoPesquisaDataPed() == 2) {
            query += "p.dataPrevisaoFat between :dataIn and :dataFim";
        } else {
            // Filtrar por data previsão Saida
            query += "p.dataPrevisaoSaida between :dataIn and :dataFim";
        }
        // FILTRAR POR SITUAÇÃO PEDIDO
        if (filtrarSitPedidos != null && filtrarSitPedidos == 1) {
            query += "  and gr.identificador=:grupo";
        }

        query += " and p.situacaoPedido.cancelarTitulos = :nao";

        // filtrar somente por fora do planejamento (acima agrupa todos os pedidos)
        query += " and exists(select i.identificador from ItemPedido i "
                + "inner join i.gradeItemPedido g "
                + "left join g.itensPlanProdLinProd ipl  "
                + "where i.pedido = p  "
                + "and g.itensPlanProdEncProd is empty "
                + "group by i.identificador,g.quantidade having (sum(coalesce(ipl.quantidade,0))<g.quantidade))";

        org.hibernate.Query q = s.createQuery(query);
        q.setShort("nao", (short) 0);
        q.setShort("sim", (short) 1);
        // Both dates come from the period's order search range, whichever date field was chosen
        // above.
        q.setDate("dataIn", per.getDataInicialPesqPed());
        q.setDate("dataFim", per.getDataFinalPesqPed());
        if (filtrarSitPedidos != null && filtrarSitPedidos == 1) {
            q.setLong("grupo", sit.getIdentificador());
        }
        return q.list();
    }

    public Object procurarComunicadoProdLinhaProd(CoreRequestContext r) {
        return null;
    }

    /**
     * A non-null identificador is used and nrPedidoCliente is ignored; otherwise the customer
     * order number is matched. distinct makes an order reached through several grades appear once.
     */
    public List findPedidoIdentificadorOuNrPedCliente(Long identificador, String nrPedidoCliente) {
        Session s = CoreBdUtil.getInstance().getSession();
        org.hibernate.Query q;

        if (identificador != null) {
            q = s.createQuery("select distinct o from OrdemServicoProdLinhaProd o inner join o.itemPlanProducaoOSLinProd i "
                    + "inner join i.itemPlanejamentoProducao ii "
                    + "inner join ii.gradeItemPedido g "
                    + "where g.gradeItemPedido.itemPedido.pedido.identificador = :id");
            q.setLong("id", identificador);
        } else {

            q = s.createQuery("select distinct o from OrdemServicoProdLinhaProd o inner join o.itemPlanProducaoOSLinProd i "
                    + "inner join i.itemPlanejamentoProducao ii "
                    + "inner join ii.gradeItemPedido g "
                    + "where g.gradeItemPedido.itemPedido.pedido.nrPedidoCliente = :nrPedidoCliente");

            q.setString("nrPedidoCliente", nrPedidoCliente);
        }
        return q.list();
    }

    /**
     * Returns a stock centre from the production report items for product p in the events of the
     * order's sub-orders, or null when there is none. There is no ordering, so which centre comes
     * back when several were used is left to the database.
     */
    public Object findCentroEstoqueUltApt(Produto p, OrdemServicoProdLinhaProd os) {
        Session s = CoreBdUtil.getInstance().getSession();
        org.hibernate.Query q = s.createQuery("select distinct ii.centroEstoque from EventoOsProducaoLinhaProd o "
                + "inner join o.comunicadoProducao i "
                + "inner join i.itemComunicadoProducao ii "
                + "where ii.produto = :prod "
                + " and o.subdivisaoOSProd.ordemServicoProdLinhaProd = :os");
        q.setEntity("prod", p);
        q.setEntity("os", os);
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * Returns production needs not yet tied to a line planning item that fall in the range in any
     * one of three ways. Either the order of the to-order sub-order starts in the range, or the
     * diagnosis is dated in it, or the line sub-order is due in it. The left joins let a need
     * match through one link while the other links are absent.
     */
    public List findGradesNecessidadeProducao(Date dataIn, Date dataFim) {
        Session s = CoreBdUtil.getInstance().getSession();
        org.hibernate.Query q = s.createQuery("select distinct o from NecessidadeProducao o left join o.subdivisaoOSProdSobEnc s left join s.ordemServicoProdSobEnc os "
                + "left join o.subdivisaoOSLinhaProd sl left join o.diagnosticoOS d where (os.dataPrevInicio between :dataInicial and :dataFinal or d.dataDiagnostico between :dataInicial and :dataFinal or sl.dataPrevisao between :dataInicial and :dataFinal)  and o.itemPlanejProdLinProd is null");
        q.setDate("dataInicial", dataIn);
        q.setDate("dataFinal", dataFim);
        return q.list();

    }

    /**
     * Returns production needs not yet on a line planning item. When filtrarPeriodo is 1 they are
     * narrowed to orders of the given period, and when filtrarPlanejamento is 1 to the given
     * to-order plan. Any other value, such as 0, leaves that filter off. Each condition and its
     * parameter binding use the same test, so the names in the query match the bound ones.
     */
    public List findGradesNecessidadeProducao(Short filtrarPeriodo, Short filtrarPlanejamento, PeriodoProducao periodoProducao, PlanejamentoProdSobEnc planejamentoProdSobEnc) {

        String str = "select distinct o from NecessidadeProducao o left join o.subdivisaoOSProdSobEnc s left join s.ordemServicoProdSobEnc os "
                + "left join o.subdivisaoOSLinhaProd sl left join o.diagnosticoOS d left join os.itemPlanProducaoOSSobEnc i left join i.itemPlanejamentoProducao ip left join ip.planejamentoProdSobEnc p where o.itemPlanejProdLinProd is null";

        if (filtrarPeriodo == 1) {
            str += " and os.periodoProducao = :periodoProducao ";
        }
        if (filtrarPlanejamento == 1) {
            str += " and p = :planejamentoProdSobEnc";
        }

        Session s = CoreBdUtil.getInstance().getSession();
        org.hibernate.Query q = s.createQuery(str);
        if (filtrarPeriodo == 1) {
            q.setEntity("periodoProducao", periodoProducao);
        }
        if (filtrarPlanejamento == 1) {
            q.setEntity("planejamentoProdSobEnc", planejamentoProdSobEnc);
        }
        return q.list();

    }

}
