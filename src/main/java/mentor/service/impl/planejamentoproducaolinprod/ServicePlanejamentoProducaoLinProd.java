/*
 * Request handlers for line-production plans: each reads its inputs from named CoreRequestContext
 * attributes and works through the DAO factories. Deleting a plan or decoupling parts of it
 * unlinks production needs from plan items, then reverts the situation of every order reached
 * through the grade lines via voltarSituacaoPedidoPlan. Saving persists the plan, flushes the
 * session, and then updates each linked order's situation unless the plan is a simulation. The two
 * search methods only forward their arguments to the plan DAO.
 */
package mentor.service.impl.planejamentoproducaolinprod;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdLinProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.NecessidadeProducao;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ServicePlanejamentoProducaoLinProd extends Service {

    /**
     * Each constant holds the exact name of one public method below.
     */
    public static final String APAGAR_PLANEJAMENTO = "apagarPlanejamento";
    public static final String DESACOPLAR_PLANEJAMENTO = "desacoplarPlanejamento";
    public static final String DESACOPLAR_NECESSIDADE_PROD_PLANEJAMENTO = "desacoplarNecessidadeProdPlanejamento";
    public static final String SALVAR_ATUALIZAR_PLANEJAMENTO = "salvarAtualizarPlanejamento";
    public static final String PESQUISA_PLANEJAMENTO_ITEM_PEDIDO = "pesquisaPlanejamentoItemPedido";
    public static final String PESQUISA_GRADE_COR_POR_PONTO_ESTOQUE = "pesquisaGradeCorPorPontoEstoque";

    /**
     * Expects the whole plan under "planejamentoLinProd" with its items, needs and grade lines
     * reachable; the order situations are reverted only after the plan is deleted.
     */
    public Object apagarPlanejamento(CoreRequestContext request) throws ExceptionDatabase {
        PlanejamentoProdLinhaProd vo = (PlanejamentoProdLinhaProd) request.getAttribute("planejamentoLinProd");
        Set pedidos = new HashSet<>();
        for (ItemPlanejamentoProdLinProd item : vo.getItemplanProdLinProd()) {
            for (NecessidadeProducao necessidade : item.getNecessidadeProducao()) {
                // Clears the need's reference to this plan item, so the need no longer points at
                // an item that is removed below.
                necessidade.setItemPlanejProdLinProd(null);
            }

            // Each grade line leads to an order; because pedidos is a HashSet, an order reached
            // through several grades is kept once under Pedido's equality.
            for (ItemPlanProdLinProdGrPedido grade : item.getGradeItemPedido()) {
                pedidos.add(grade.getGradeItemPedido().getItemPedido().getPedido());
            }
        }
        // The nulled need links are saved first, and the instance returned by saveOrUpdate is the
        // one passed to delete.
        vo = (PlanejamentoProdLinhaProd) DAOFactory.getInstance().getPlanejamentoProdLinhaProdDAO().saveOrUpdate(vo);
        DAOFactory.getInstance().getPlanejamentoProdLinhaProdDAO().delete(vo);
        // Receives an empty set when the plan had no grade lines.
        CoreDAOFactory.getInstance().getDAOPedido().voltarSituacaoPedidoPlan(pedidos);
        return null;
    }

    /**
     * Either list may be absent: a null "grades" or "necessidade" attribute just skips that loop.
     * The order situations are reverted even then, with an empty set if no grades were given.
     */
    public Object desacoplarPlanejamento(CoreRequestContext request) throws ExceptionDatabase {
        List<ItemPlanProdLinProdGrPedido> vo = (List<ItemPlanProdLinProdGrPedido>) request.getAttribute("grades");
        List<NecessidadeProducao> nec = (List<NecessidadeProducao>) request.getAttribute("necessidade");
        Set pedidos = new HashSet<>();
        if (vo != null) {
            for (ItemPlanProdLinProdGrPedido grade : vo) {
                pedidos.add(grade.getGradeItemPedido().getItemPedido().getPedido());
                // Grade lines are deleted one at a time, after their order has been recorded.
                DAOFactory.getInstance().getGradeItemPedidoDAO().delete(grade);
            }
        }
        if (nec != null) {
            for (NecessidadeProducao necessidade : nec) {
                necessidade.setItemPlanejProdLinProd(null);
                DAOFactory.getInstance().getDAONecessidadeProducao().update(necessidade);
            }
        }
        CoreDAOFactory.getInstance().getDAOPedido().voltarSituacaoPedidoPlan(pedidos);
        return null;
    }

    /**
     * Needs a non-null list under "necessidadeProducao"; it only detaches and updates each need
     * and changes no order situation.
     */
    public Object desacoplarNecessidadeProdPlanejamento(CoreRequestContext request) throws ExceptionDatabase {
        List<NecessidadeProducao> vo = (List<NecessidadeProducao>) request.getAttribute("necessidadeProducao");
        for (NecessidadeProducao necessidade : vo) {
            necessidade.setItemPlanejProdLinProd(null);
            DAOFactory.getInstance().getDAONecessidadeProducao().update(necessidade);
        }
        return null;
    }

    public PlanejamentoProdLinhaProd salvarAtualizarPlanejamento(CoreRequestContext request) throws ExceptionDatabase {
        PlanejamentoProdLinhaProd vo = (PlanejamentoProdLinhaProd) request.getAttribute("planejamentoLinProd");
        SituacaoPedidos sit = (SituacaoPedidos) request.getAttribute("situacaoPedidos");
        SituacaoPedidos sitParcial = (SituacaoPedidos) request.getAttribute("situacaoPedidosParcial");
        // The plan is persisted before order identifiers are collected, so they come from the
        // instance saveOrUpdate returns.
        vo = (PlanejamentoProdLinhaProd) DAOFactory.getInstance().getPlanejamentoProdLinhaProdDAO().saveOrUpdate(vo);

        // Identifiers are Long values in a set, so an order with many grade lines gets one
        // situation update.
        HashSet<Long> identificadores = new HashSet<Long>();
        for (ItemPlanejamentoProdLinProd item : vo.getItemplanProdLinProd()) {
            for (ItemPlanProdLinProdGrPedido grade : item.getGradeItemPedido()) {
                identificadores.add(grade.getGradeItemPedido().getItemPedido().getPedido().getIdentificador());
            }
        }
        //Envia as alterações pendentes da sessão antes de atualizar a situação dos pedidos
        CoreBdUtil.getInstance().getSession().flush();

        // A null simulation flag or any value other than 1 counts as a real plan. With simulacao =
        // 1 the saved plan returns without touching any order; with 0 or null each collected
        // identifier is updated with both sit and sitParcial.
        if (vo.getSimulacao() == null || vo.getSimulacao() != 1) {
            for (Long identificador : identificadores) {
                DAOFactory.getInstance().getPlanejamentoProdLinhaProdDAO().atualizarSitPedido(identificador, sit, sitParcial);
            }
        }
        return vo;
    }

    public List pesquisaPlanejamentoItemPedido(CoreRequestContext request) throws ExceptionDatabase {
        ItemPedido vo = (ItemPedido) request.getAttribute("itemPedido");
        return DAOFactory.getInstance().getPlanejamentoProdLinhaProdDAO().pesquisaPlanejamentoItemPedido(vo);
    }

    /**
     * Reads twelve attributes, and tipoPontoEstoque only chooses the query and is not passed on. A
     * value such as 2 selects the search by analysis group; null or 0 selects the search by
     * product. Both queries receive the same other eleven values in the same order.
     */
    public List pesquisaGradeCorPorPontoEstoque(CoreRequestContext request) throws ExceptionDatabase {
        Date data = (Date) request.getAttribute("data");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        Short tipoProdutoInicial = (Short) request.getAttribute("tipoProdutoInicial");
        Short tipoProdutoFinal = (Short) request.getAttribute("tipoProdutoFinal");
        Short filtrarEspecie = (Short) request.getAttribute("filtrarEspecie");
        Long especieInicial = (Long) request.getAttribute("especieInicial");
        Long especieFinal = (Long) request.getAttribute("especieFinal");
        Short filtrarSubespecie = (Short) request.getAttribute("filtrarSubespecie");
        Long subEspecieInicial = (Long) request.getAttribute("subEspecieInicial");
        Long subEspecieFinal = (Long) request.getAttribute("subEspecieFinal");
        Short tipoAnaliseSuprir = (Short) request.getAttribute("tipoAnaliseSuprir");
        Short tipoPontoEstoque = (Short) request.getAttribute("tipoPontoEstoque");
        if ((tipoPontoEstoque != null) && (tipoPontoEstoque != 0)) {
            return DAOFactory.getInstance().getPlanejamentoProdLinhaProdDAO().pesquisaGradeCorPorPontoEstoquePorGrupoAnalise(data, idEmpresa, tipoProdutoInicial, tipoProdutoFinal,
                    filtrarEspecie, especieInicial, especieFinal, filtrarSubespecie, subEspecieInicial, subEspecieFinal, tipoAnaliseSuprir);
        }
        return DAOFactory.getInstance().getPlanejamentoProdLinhaProdDAO().pesquisaGradeCorPorPontoEstoquePorProduto(data, idEmpresa, tipoProdutoInicial, tipoProdutoFinal,
                filtrarEspecie, especieInicial, especieFinal, filtrarSubespecie, subEspecieInicial, subEspecieFinal, tipoAnaliseSuprir);
    }

}
