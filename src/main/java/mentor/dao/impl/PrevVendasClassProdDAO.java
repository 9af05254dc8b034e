/*
 * Reads sales-forecast product classifications at three depths. The first two methods take
 * idPrevisao and codigo from a CoreRequestContext and run native SQL over prev_vendas_class_prod
 * joined to classificacao_produtos, matching a 3- or 6-character prefix of the classification
 * code. The third runs HQL over invoice grid items for one classification code, one date range and
 * one invoice.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PrevVendasClassProd;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class PrevVendasClassProdDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return PrevVendasClassProd.class;
    }

	public List findPrevisaoVendasNivel1(CoreRequestContext request) {
		// idPrevisao must be present as a Long; a missing attribute throws on intValue, and values
		// beyond int range are cut down by it.
		Long idPrevisao = (Long) request.getAttribute("idPrevisao");
		Integer previsao = idPrevisao.intValue();
		String codigo = (String)request.getAttribute("codigo");
		Session s = null;
		Query q = null;
		s = CoreBdUtil.getInstance().getSession();
		// Only classifications whose code starts with the given 3 characters come back, e.g.
		// codigo "001" matches "001002"; an argument of any other length never matches.
		String query = 	"select cp.codigo from prev_vendas_class_prod p " +
						"inner join classificacao_produtos cp on (p.id_classificacao_prod = " +
						"cp.id_classificacao_produtos) " + 
						"where p.id_prev_vendas_produto = :idPrevisao and " + 
						"substring(codigo from 1 for 3) = :codigo";
		q = s.createSQLQuery(query);
		q.setInteger("idPrevisao", previsao);
		q.setString("codigo", codigo);
		// With a single selected column, the list holds the bare code values.
		return q.list();
	}
	
	public List findPrevisaoVendasNivel2(CoreRequestContext request) {
		Long idPrevisao = (Long) request.getAttribute("idPrevisao");
		Integer previsao = idPrevisao.intValue();
		String codigo = (String)request.getAttribute("codigo");
		Session s = null;
		Query q = null;
		s = CoreBdUtil.getInstance().getSession();
		// Works like level 1 but on a 6-character prefix, and returns code, description and
		// forecast quantity.
		String query = 	"select cp.codigo as codigo, cp.descricao as descricao, p.quantidade as quantidade " +
						"from prev_vendas_class_prod p  " +
						"inner join classificacao_produtos cp on (p.id_classificacao_prod = cp.id_classificacao_produtos)  " + 
						"where p.id_prev_vendas_produto = :idPrevisao and " + 
						"substring(codigo from 1 for 6) = :codigo";
		q = s.createSQLQuery(query);
		q.setInteger("idPrevisao", previsao);
		q.setString("codigo", codigo);
		// No result transformer is set here, so each element is an Object[] in select order.
		return q.list();
	}
	
	public List findPrevisaoVendasRealNivel3(String codigo, Date dataInicial, Date dataFinal, Long idNota) {
		Session s = null;
		Query q = null;
		s = CoreBdUtil.getInstance().getSession();
		String query = "select g.quantidade as QUANTIDADE, g.itemNotaFiscalPropria.produto as PRODUTO, g.itemNotaFiscalPropria.notaFiscalPropria.situacaoDocumento as SITUACAO_DOCUMENTO from GradeItemNotaFiscalPropria g " + 
						" where g.itemNotaFiscalPropria.notaFiscalPropria.dataEntradaSaida between :dataInicial and :dataFinal and g.itemNotaFiscalPropria.produto.classificacaoProdutos.codigo = :codigo and g.itemNotaFiscalPropria.notaFiscalPropria.identificador = :idNota";
		q = s.createQuery(query);
		q.setString("codigo", codigo);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setLong("idNota", idNota);
		// Rows come back as maps keyed by the upper-case aliases QUANTIDADE, PRODUTO and
		// SITUACAO_DOCUMENTO.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

}
