/*
 * Request handlers for plans of the SobEnc kind, built the same way as the line-production
 * service: attributes come from CoreRequestContext and the work goes through DAOFactory. Deleting
 * removes each grade line and then the plan, while decoupling deletes the given grade lines.
 * Saving copies each item's production quantity into its grade lines, persists the plan, flushes
 * the session and sets one situation on every linked order. Unlike the line-production variant,
 * there is no simulation check, no partial situation, and no reverting of order situations on
 * delete.
 */
package mentor.service.impl.planejamentoproducaosobenc;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.LockMode;

public class ServicePlanejamentoProducaoSobEnc extends Service {

    public static final String APAGAR_PLANEJAMENTO = "apagarPlanejamento";
    public static final String DESACOPLAR_PLANEJAMENTO = "desacoplarPlanejamento";
    public static final String SALVAR_ATUALIZAR_PLANEJAMENTO = "salvarAtualizarPlanejamento";
    public static final String FIND_RELACIONAMENTOS_PROD_AT = "findRelacionamentosProdAT";
    public static final String PESQUISA_PLANEJAMENTO_ITEM_PEDIDO = "pesquisaPlanejamentoItemPedido";

    public Object apagarPlanejamento(CoreRequestContext request) throws ExceptionDatabase {
        PlanejamentoProdSobEnc vo = (PlanejamentoProdSobEnc) request.getAttribute("planejamentoSobEnc");
        // lock with LockMode.NONE reattaches the plan to the Hibernate session without taking a
        // database lock, so its item and grade collections can be walked below.
        DAOFactory.getInstance().getGradeItemPedidoDAO().lock(vo, LockMode.NONE);
        for (ItemPlanejamentoProdSobEnc item : vo.getItemplanProdSobEnc()) {
            for (ItemPlanProdEncProdGrPedido grade : item.getGradeItemPedido()) {
                // Grade lines are deleted one by one before the plan itself.
                DAOFactory.getInstance().getGradeItemPedidoDAO().delete(grade);
            }
        }
        DAOFactory.getInstance().getDAOPlanejamentoProdSobEnc().delete(vo);
        return null;
    }

    /**
     * Needs a non-null list under "grades"; it only deletes those rows and leaves order situations
     * as they are.
     */
    public Object desacoplarPlanejamento(CoreRequestContext request) throws ExceptionDatabase {
        List<ItemPlanProdEncProdGrPedido> vo = (List<ItemPlanProdEncProdGrPedido>) request.getAttribute("grades");
        for (ItemPlanProdEncProdGrPedido grade : vo) {
            DAOFactory.getInstance().getGradeItemPedidoDAO().delete(grade);
        }
        return null;
    }

    public PlanejamentoProdSobEnc salvarAtualizarPlanejamento(CoreRequestContext request) throws ExceptionDatabase {
        PlanejamentoProdSobEnc vo = (PlanejamentoProdSobEnc) request.getAttribute("planejamentoSobEnc");
        SituacaoPedidos sit = (SituacaoPedidos) request.getAttribute("situacaoPedidos");

        for (ItemPlanejamentoProdSobEnc item : vo.getItemplanProdSobEnc()) {
            for (ItemPlanProdEncProdGrPedido grade : item.getGradeItemPedido()) {
                // Every grade line takes its item's quantidadeProducao: an item with quantity 50
                // and three grades sets all three to 50.
                grade.setQuantidade(item.getQuantidadeProducao());
            }
        }

        // Persisted through the saveOrUpdate of the DAO returned by
        // getPlanejamentoProdLinhaProdDAO; the returned instance is cast back and used from here
        // on.
        vo = (PlanejamentoProdSobEnc) DAOFactory.getInstance().getPlanejamentoProdLinhaProdDAO().saveOrUpdate(vo);

        // The set keeps one identifier per order, however many grade lines reach it.
        HashSet<Long> identificadores = new HashSet<Long>();
        for (ItemPlanejamentoProdSobEnc item : vo.getItemplanProdSobEnc()) {
            for (ItemPlanProdEncProdGrPedido grade : item.getGradeItemPedido()) {
                identificadores.add(grade.getGradeItemPedido().getItemPedido().getPedido().getIdentificador());
            }
        }
        //Envia as alterações pendentes da sessão antes de atualizar a situação dos pedidos
        CoreBdUtil.getInstance().getSession().flush();

        // Runs for every collected order with the single situation sit, whatever the plan's
        // contents.
        for (Long identificador : identificadores) {
            DAOFactory.getInstance().getDAOPlanejamentoProdSobEnc().atualizarSitPedido(identificador, sit);
        }

        return vo;
    }

    /**
     * Forwards the date range unchanged to the relationship DAO and returns its list.
     */
    public List findRelacionamentosProdAT(CoreRequestContext request) throws ExceptionDatabase {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return DAOFactory.getInstance().getRelacionamentoPessoaDAO().getRelacionamentosAT(dataInicial, dataFinal);
    }

    /**
     * Returns the SobEnc plans that the DAO finds for the given order item.
     */
    public List pesquisaPlanejamentoItemPedido(CoreRequestContext request) throws ExceptionDatabase {
        ItemPedido vo = (ItemPedido) request.getAttribute("itemPedido");
        return DAOFactory.getInstance().getDAOPlanejamentoProdSobEnc().pesquisaPlanejamentoItemPedido(vo);
    }
}
