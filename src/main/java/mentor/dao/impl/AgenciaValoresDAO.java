/*
 * Data access for AgenciaValores, plus queries on the ContaValores accounts. One method points a
 * single account to a new PlanoConta with a bulk HQL update. Two others call database functions
 * that return balance rows for one account over a date range, and each row is wrapped in a
 * SaldoContaValores. Every call works on the session returned by CoreBdUtil.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.model.impl.SaldoContaValores;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class AgenciaValoresDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AgenciaValores.class;
    }

    /**
     * Expects request attributes id (Long) and planoConta. The bulk update goes straight to the
     * database, so ContaValores objects already loaded in the session keep their old planoConta.
     * It returns true however many rows changed, zero included.
     */
    public Boolean atualizarPlanoConta(CoreRequestContext request) {
        String hql = "update ContaValores c set c.planoConta =:nova where c.identificador =:id";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setParameter("id", ((Long) request.getAttribute("id")));
        q.setParameter("nova", ((PlanoConta) request.getAttribute("planoConta")));

        q.executeUpdate();
        return true;
    }

    /**
     * Requires the attributes dataIn, dataFim and conta. The conta must be non-null, and when rows
     * come back its agency must have a pessoa, because each row reads that pessoa's name. Returns
     * a List of SaldoContaValores, which is empty when the function yields no rows.
     */
    public Object findSaldoEmissao(CoreRequestContext request) {
        Object resultado;
        Date dataIn = (Date) request.getAttribute("dataIn");
        Date dataFim = (Date) request.getAttribute("dataFim");
        ContaValores conta = (ContaValores) request.getAttribute("conta");

        Query q = CoreBdUtil.getInstance().getSession().createSQLQuery("select VALOR_SALDO,DATA_SALDO from SALDO_BANCO_EMISSAO(:conta,:dataIn,:dataFim)");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setLong("conta", conta.getIdentificador());
        List lista = q.list();
        List result = new ArrayList();
        for (Object o : lista) {
            Object[] ob = (Object[]) o;
            SaldoContaValores s = new SaldoContaValores();
            s.setDataSaldo((Date) ob[1]);
            // Column 0 is read as BigDecimal and narrowed to double for the value.
            s.setValor(((BigDecimal) ob[0]).doubleValue());
            s.setConta(conta);
            s.setDescricao(conta.getAgenciaValor().getPessoa().getNome());
            s.setNrConta(conta.getDescricao());
            result.add(s);
        }
        resultado = result;
        return resultado;

    }

    /**
     * Works like findSaldoEmissao but calls SALDO_BANCO_COMPENSACAO, so the two differ only in the
     * database function used.
     */
    public Object findSaldoCompensacao(CoreRequestContext request) {
        Object resultado;
        Date dataIn = (Date) request.getAttribute("dataIn");
        Date dataFim = (Date) request.getAttribute("dataFim");
        ContaValores conta = (ContaValores) request.getAttribute("conta");

        Query q = CoreBdUtil.getInstance().getSession().createSQLQuery("select valor_saldo,data_saldo from SALDO_BANCO_COMPENSACAO(:conta,:dataIn,:dataFim)");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setLong("conta", conta.getIdentificador());
        List lista = q.list();
        List result = new ArrayList();
        for (Object o : lista) {
            Object[] ob = (Object[]) o;
            SaldoContaValores s = new SaldoContaValores();
            // Every row gets the date returned in column 1.
            s.setDataSaldo((Date) ob[1]);
            s.setValor(((BigDecimal) ob[0]).doubleValue());
            s.setConta(conta);
            s.setDescricao(conta.getAgenciaValor().getPessoa().getNome());
            s.setNrConta(conta.getDescricao());
            result.add(s);
        }
        resultado = result;
        return resultado;

    }

}
