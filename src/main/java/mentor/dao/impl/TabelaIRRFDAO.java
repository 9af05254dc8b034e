/*
 * Looks up IRRF tables by date, and the item with the lowest indice of a table, using the
 * Hibernate session from CoreBdUtil. verificarPeriodo checks whether a range overlaps another
 * table. The between-date lookups rely on stored ranges not overlapping: uniqueResult gives null
 * on no match and throws if two tables cover the same date.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.TabelaIRRF;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class TabelaIRRFDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TabelaIRRF.class;
    }

    /**
     * Returns true when no tabela_irrf row other than idIRRF starts on or before dataFinal and
     * ends on or after dataInicial. For example, a stored 01/01–31/12 against a new 01/12–31/01
     * overlaps in December, giving false. idIRRF must be non-null since setLong takes a primitive.
     */
    public Boolean verificarPeriodo(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long idIRRF = (Long) request.getAttribute("idIRRF");
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createSQLQuery(" select * from tabela_irrf t2 where :dataFinal >=  t2.data_inicial and :dataInicial <= t2.data_final and t2.id_tabela_irrf != :idIRRF ");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idIRRF", idIRRF);
        List results = q.list();
        if (results.isEmpty()) {
            return true;
        }
        return false;
    }

    public TabelaIRRF pegarTabelaPorPeriodo(CoreRequestContext request) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery(" from TabelaIRRF t where :periodo between t.dataInicial and t.dataFinal");
        // Puts "01/" in front of the period string so the parsed date is day one, then matches the
        // table whose inclusive range holds it.
        q.setDate("periodo", converterPeriodoParaDate((String) request.getAttribute("periodo")));
        return (TabelaIRRF) q.uniqueResult();
    }

    private Date converterPeriodoParaDate(String periodo) {
        String aux = "01/" + periodo;
        return ContatoDateUtil.strToDate(aux);
    }

    public TabelaIRRF pegarTabelaAtual(CoreRequestContext request) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        // Chooses by highest identificador, regardless of the table's dates.
        q = s.createQuery(" from TabelaIRRF t where t.identificador = (select max (t2.identificador) from TabelaIRRF t2) ");
        return (TabelaIRRF) q.uniqueResult();
    }


    public TabelaIRRF findTabelaPorDataPagamento(Date dataPagamento) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        // between is inclusive, so a payment dated exactly on dataInicial or dataFinal still
        // matches.
        String hql = "from TabelaIRRF t where :dataPagamento between t.dataInicial and t.dataFinal";
        q = s.createQuery(hql);
        q.setDate("dataPagamento", dataPagamento);
        return (TabelaIRRF) q.uniqueResult();
    }

    public ItemTabelaIRRF findItemTabelaMenorIndice(TabelaIRRF t) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        String hql = " from ItemTabelaIRRF i "
                + " where i.indice = (select min(it.indice) "
                + "                   from ItemTabelaIRRF it "
                + "                   where it.tabelaIRRF = :tabelaIRRF) "
                + " and "
                + " i.tabelaIRRF = :tabelaIRRF";

        q = s.createQuery(hql);
        q.setEntity("tabelaIRRF", t);
        return (ItemTabelaIRRF) q.uniqueResult();
    }

    /**
     * Returns the calendar year of dataFinal in the default time zone.
     */
    private int getAnoAtual(Date dataFinal) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFinal);
        return g.get(GregorianCalendar.YEAR);
    }
}
