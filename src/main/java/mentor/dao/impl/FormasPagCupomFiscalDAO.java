/*
 * Reads FormasPagCupomFiscal payment options in four ways: a list of maps with code, description
 * and payment type code for every option; a lookup by the auxiliary code carried in a request
 * attribute; a lookup by the default flag; and the active options of one company whose payment
 * type is one of four card codes. Each method opens its query on the session from CoreBdUtil and
 * returns the Hibernate results directly.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class FormasPagCupomFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FormasPagCupomFiscal.class;
    }

    public List preencheFormaPagamento(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select f.codigoAuxiliar as COD, f.descricao as NOME, f.tipoPagamento.codigo as AVISTA from FormasPagCupomFiscal f");
        // Each row becomes a map keyed by the aliases COD, NOME and AVISTA, so callers read values
        // by those names rather than by array position; the query has no filter, so every
        // company's options are listed.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public FormasPagCupomFiscal buscarPlanoPagamento(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The request must carry the code as a Long under x13, or the cast fails with
        // ClassCastException.
        Long x13 = (Long) request.getAttribute("x13");
        Query q = s.createQuery("from FormasPagCupomFiscal f where f.codigoAuxiliar = :x13");
        q.setParameter("x13", x13);
        // Null when no codigoAuxiliar matches; more than one match makes uniqueResult throw
        // NonUniqueResultException.
        return (FormasPagCupomFiscal) q.uniqueResult();
    }

    public FormasPagCupomFiscal buscarPlanoPagamentoPadrao() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from FormasPagCupomFiscal f where f.opcaoPadrao = :opcaoPadrao");
        q.setParameter("opcaoPadrao", (short) 1);
        // Expects at most one option flagged opcaoPadrao = 1 in the whole table: two defaults make
        // uniqueResult throw, and none gives null.
        return (FormasPagCupomFiscal) q.uniqueResult();
    }

    public List findFormaPagamentoCartao(Empresa empresa, Short formaPag) throws ExceptionService {
        // distinct drops duplicate entities; the or-list is in parentheses so that the ativo and
        // empresa filters apply to all four payment-type alternatives.
        String hql = " select distinct f " +
                " from FormasPagCupomFiscal f " +
                " where " +
                " f.ativo = :sim " +
                " and f.empresa = :empresa " +
                " and " +
                " (f.tipoPagamento.codigo = :cartaoDebito " +
                " or " +
                " f.tipoPagamento.codigo = :cartaoTefDebito " +
                " or " +
                " f.tipoPagamento.codigo = :cartaoCredito " +
                " or " +
                " f.tipoPagamento.codigo = :cartaoTefCredito) ";

        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        // The four codes are bound under the parameter names cartaoDebito, cartaoTefDebito,
        // cartaoCredito and cartaoTefCredito, and an option whose tipoPagamento code equals any
        // one of them qualifies.
        q.setShort("cartaoDebito", (short) 2);
        q.setShort("cartaoTefDebito", (short) 9);
        q.setShort("cartaoCredito", (short) 6);
        q.setShort("cartaoTefCredito", (short) 10);
        q.setShort("sim", (short) 1);

        q.setEntity("empresa", empresa);

        List formasCartao = q.list();

        return formasCartao;
    }
}
