/*
 * Reads and updates requisitions and their items through the Hibernate session that CoreBdUtil
 * supplies. A criteria search, HQL queries that return rows as alias-keyed maps, and native SQL
 * statements that clear or set foreign keys all share that one session. The SQL statements act on
 * the requisicao, item_requisicao and item_req_lanc_custo tables directly, so Hibernate does not
 * refresh Requisicao objects already loaded in that session. The report method runs two queries
 * and concatenates their rows.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class RequisicoesDAO extends BaseDAO {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Searches Requisicao with the single expression that the inherited getExpression builds from
     * the field, value and option. A null orderBy leaves the rows unordered; otherwise asc picks
     * ascending or descending order on that property. A HibernateException is logged and rethrown
     * wrapped in ExceptionDatabase.
     */
    public Collection findByCriteria(String fieldName, Object value, int option, String orderBy, boolean asc) throws ExceptionDatabase {

        try {
            Session s = null;
            Criteria crit = null;
            s = CoreBdUtil.getInstance().getSession();
            crit = s.createCriteria(getVOClass());
            crit.add(getExpression(fieldName, value, null, option));
            if (null != orderBy) {
                crit.addOrder((asc) ? Order.asc(orderBy) : Order.desc(orderBy));
            }
            return crit.list();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }

    }

    @Override
    public Class getVOClass() {
        return Requisicao.class;
    }

    /**
     * Links one requisition to an accounting batch by setting its id_lote_Contabil column. Both
     * ids must be non-null because setLong takes a primitive long.
     */
    public void updateLoteInRequisicao(Long idLote, Long idRequisicao) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update requisicao p set p.id_lote_Contabil=:lote where p.id_requisicao=:idRequisicao");
        q.setLong("lote", idLote);
        q.setLong("idRequisicao", idRequisicao);
        q.executeUpdate();
    }

    /**
     * Detaches every requisition that points to the batch by setting id_lote_contabil to null. The
     * requisition rows stay in place, and a batch with no linked requisitions changes nothing.
     */
    public void deleteLoteInRequisicao(LoteContabil lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update requisicao p set p.id_lote_contabil = null where p.id_lote_contabil = :idLote");
        q.setLong("idLote", lote.getIdentificador());
        q.executeUpdate();
    }

    /**
     * Returns one map per requisition item whose debit account is p and whose requisition date
     * falls in the inclusive range. The keys are idMovimento, dataMov, produto, idProduto,
     * codigoAuxiliar and quantidade, so a requisition with three matching items gives three maps.
     */
    public List findRequisicoesPorContaContabilPeriodo(PlanoConta p, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select p.identificador as idMovimento,p.dataRequisicao as dataMov, i.produto.nome as produto, i.produto.identificador as idProduto,i.produto.codigoAuxiliar as codigoAuxiliar, i.quantidadeTotal as quantidade "
                + "from Requisicao p inner join p.itensRequisicao i where p.dataRequisicao between :dataIn and :dataFim and i.planoContaDeb=:pc");

        // setDate binds the date without its time part, so both range ends compare as whole days.
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("pc", p);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();

    }

    /**
     * Builds the requisition report as a list of maps keyed by the upper-case aliases. The first
     * query adds third-party invoice, warehouse order and production event ids. The second adds
     * the ConsumoAtivo id under CONSUMO instead.
     */
    public List gerarListagemRequisicao(Short filtrarData, Date dataInicial, Date dataFinal,
            Short filtrarProduto, Long produtoInicial, Long produtoFinal,
            Short filtrarPlanoConta, String planoContaInicial, String planoContaFinal,
            Short filtrarPlanoContaGerencial, String planoContaGerencialInicial, String planoContaGerencialFinal,
            Short filtrarCentroCusto, Long centroCustoInicial, Long centroCustoFinal) {

        Session s = CoreBdUtil.getInstance().getSession();

        // The left joins keep requisitions with no invoice, order or event, and those keys map to
        // null. The inner joins drop items that have no grid, color, product or cost center.
        // Grouping by requisition, product, cost center, color and average item value makes
        // SUM(g.quantidade) add up the grid quantities of one color.
        Query q = s.createQuery(
                "SELECT r.identificador AS ID_REQUISICAO, "
                + "r.dataRequisicao AS DATA_REQUISICAO, "
                + "n.identificador AS NOTA_TERCEIROS, "
                + "p.identificador AS PEDIDO_ALMOXARIFADO, "
                + "e.identificador AS EVENTO_OS_PRODUCAO, "
                + "pr.identificador AS ID_PRODUTO, "
                + "pr.nome AS NOME_PRODUTO, "
                + "SUM(g.quantidade) AS QUANTIDADE, "
                + "c.codigo AS ID_CENTRO_CUSTO, "
                + "c.nome AS NOME_CENTRO_CUSTO, "
                + "i.valorPrecoMedioCont as VALOR_MEDIO_ITEM, "
                + "cor.nome as GRADE_COR "
                + "FROM Requisicao r "
                + "INNER JOIN r.itensRequisicao i "
                + "INNER JOIN i.gradeItemRequisicao g "
                + "INNER JOIN g.gradeCor grc "
                + "INNER join grc.cor cor "
                + "INNER JOIN i.produto pr "
                + "INNER JOIN i.centroCusto c "
                + "LEFT JOIN r.notaFiscalTerc n "
                + "LEFT JOIN r.atendPedidoAlmox atend "
                + " LEFT JOIN atend.pedidoAlmoxarifado p "
                + "LEFT JOIN r.eventoOsProducaoLinhaProd e "
                + "WHERE (:filtrarData <> 1 OR r.dataRequisicao BETWEEN :dataInicial AND :dataFinal) "
                + "AND (:filtrarProduto <> 1 OR pr.identificador BETWEEN :produtoInicial AND :produtoFinal) "
                + "AND (:filtrarCentroCusto <> 1 OR c.identificador BETWEEN :centroCustoInicial AND :centroCustoFinal) "
                + "GROUP BY  i.valorPrecoMedioCont, cor.nome, "
                + " r.identificador, r.dataRequisicao, n.identificador, p.identificador, e.identificador, pr.identificador, pr.nome,  c.codigo, c.nome");

        // Each filter flag enables its range only when it equals 1, because the WHERE clause is
        // true whenever the flag is anything else. With filtrarProduto 1 and bounds 10 and 20,
        // only products 10 to 20 remain; with flag 0, the bounds are ignored. Every bound is still
        // bound, so the Long bounds must be non-null even when their filter is off.
        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("produtoInicial", produtoInicial);
        q.setLong("produtoFinal", produtoFinal);
        q.setShort("filtrarCentroCusto", filtrarCentroCusto);
        q.setLong("centroCustoInicial", centroCustoInicial);
        q.setLong("centroCustoFinal", centroCustoFinal);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List l = new ArrayList();
        // The list from the first query is the one that receives the second query's rows and is
        // returned, so rows from invoices, orders and events come before rows from asset
        // consumption.
        l = q.list();

        // Lists only requisitions reached through a ConsumoAtivo, with the same filters and
        // grouping as the first query plus the consumption id.
        Query qu = s.createQuery(
                "SELECT r.identificador AS ID_REQUISICAO, "
                + "r.dataRequisicao AS DATA_REQUISICAO, "
                + "co.identificador AS CONSUMO, "
                + "pr.identificador AS ID_PRODUTO, "
                + "pr.nome AS NOME_PRODUTO, "
                + "SUM(g.quantidade) AS QUANTIDADE, "
                + "c.codigo AS ID_CENTRO_CUSTO, "
                + "c.nome AS NOME_CENTRO_CUSTO, "
                + "i.valorPrecoMedioCont as VALOR_MEDIO_ITEM, "
                + "cor.nome as GRADE_COR "
                + "FROM ConsumoAtivo co "
                + "INNER JOIN co.requisicao r "
                + "INNER JOIN r.itensRequisicao i "
                + "INNER JOIN i.gradeItemRequisicao g "
                + "INNER JOIN g.gradeCor grc "
                + "INNER join grc.cor cor "
                + "INNER JOIN i.produto pr "
                + "INNER JOIN i.centroCusto c "
                + "WHERE (:filtrarData <> 1 OR r.dataRequisicao BETWEEN :dataInicial AND :dataFinal) "
                + "AND (:filtrarProduto <> 1 OR pr.identificador BETWEEN :produtoInicial AND :produtoFinal) "
                + "AND (:filtrarCentroCusto <> 1 OR c.identificador BETWEEN :centroCustoInicial AND :centroCustoFinal) "
                + "GROUP BY  i.valorPrecoMedioCont, cor.nome, "
                + " r.identificador, r.dataRequisicao, co.identificador, pr.identificador, pr.nome,  c.codigo, c.nome");

        qu.setShort("filtrarData", filtrarData);
        qu.setDate("dataInicial", dataInicial);
        qu.setDate("dataFinal", dataFinal);
        qu.setShort("filtrarProduto", filtrarProduto);
        qu.setLong("produtoInicial", produtoInicial);
        qu.setLong("produtoFinal", produtoFinal);
        qu.setShort("filtrarCentroCusto", filtrarCentroCusto);
        qu.setLong("centroCustoInicial", centroCustoInicial);
        qu.setLong("centroCustoFinal", centroCustoFinal);

        qu.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        l.addAll(qu.list());

        return l;
    }

    /**
     * Clears the management accounting entry from every requisition item that references it. The
     * items themselves are kept.
     */
    public void deleteLancGerencialInItemRequisicao(LancamentoCtbGerencial lanc) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update item_requisicao i set i.id_lancamento_ctb_gerencial = null where i.id_lancamento_ctb_gerencial = :id_lanc");
        q.setLong("id_lanc", lanc.getIdentificador());
        q.executeUpdate();
    }

    /**
     * Deletes the link rows between requisition items and the given cost-center entry. The items
     * are not deleted, only their association with that entry.
     */
    public void deleteLancCentroCustoInItemRequisicao(LancamentoCentroCusto lanc) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("delete from item_req_lanc_custo i where i.id_lanc_custo = :id_lanc_centro_custo");
        q.setLong("id_lanc_centro_custo", lanc.getIdentificador());
        q.executeUpdate();
    }

}
