/*
 * Looks up INSS tables by date, and the items inside them, through HQL and SQL on the Hibernate
 * session from CoreBdUtil. Some date lookups test that one date falls inside a table's
 * dataInicial–dataFinal range; another requires a table to span a whole range. verificarPeriodo
 * checks whether a new or edited range overlaps another table. Most lookups end in uniqueResult,
 * so they return null on no match and throw NonUniqueResultException if stored ranges overlap.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaINSS;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class TabelaINSSDAO extends BaseDAO {

   @Override
    public Class getVOClass() {
        return TabelaINSS.class;
    }

    /**
     * Returns true only when no other tabela_inss row overlaps the given range; two ranges overlap
     * when each starts on or before the other's end. For example, a new range of 01/01–31/12
     * checked against a stored 01/06–30/06 finds that row and returns false. The row whose id
     * equals idINSS is skipped so a table being edited does not clash with itself; idINSS must not
     * be null because setLong takes a primitive long.
     */
    public Boolean verificarPeriodo(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long idINSS = (Long) request.getAttribute("idINSS");
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createSQLQuery(" select * from tabela_inss t2 where :dataFinal >=  t2.data_inicial and :dataInicial <= t2.data_final and t2.id_tabela_inss != :idINSS ");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idINSS", idINSS);
        List results = q.list();
        if (results.isEmpty()) {
            return true;
        }
        return false;
    }

    public TabelaINSS pegarTabelaPorPeriodo(CoreRequestContext request) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery(" from TabelaINSS t where :periodo between t.dataInicial and t.dataFinal");
        // The request's "periodo" string gets "01/" put in front before parsing, so the lookup
        // date is the first day of that period.
        q.setDate("periodo", converterPeriodoParaDate((String) request.getAttribute("periodo")));
        return (TabelaINSS) q.uniqueResult();
    }

    public TabelaINSS pegarTabelaAtual(CoreRequestContext request) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        // Picks the table with the highest identificador, whatever dates it covers.
        q = s.createQuery(" from TabelaINSS t where t.identificador = (select max (t2.identificador) from TabelaINSS t2) ");
        return (TabelaINSS) q.uniqueResult();
    }
    
    private Date converterPeriodoParaDate(String periodo) {
        String aux = "01/" + periodo;
        return ContatoDateUtil.strToDate(aux);
    }

    public TabelaINSS findTabelaPorPeriodo(Date periodoInicial, Date periodoFinal) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        // Matches only a table covering the whole range: a table for 01/01–31/12 matches
        // periodoInicial 01/03 with periodoFinal 31/03, but not a range that runs past 31/12.
        q = s.createQuery(" from TabelaINSS t where t.dataInicial <= :periodoInicial and t.dataFinal >= :periodoFinal");
        q.setDate("periodoInicial", periodoInicial);
        q.setDate("periodoFinal", periodoFinal);
        return (TabelaINSS) q.uniqueResult();
    }

    public TabelaINSS findTabelaPorDataPagamento(Date dataPagamento) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery("from TabelaINSS t where :dataPagamento between t.dataInicial and t.dataFinal ");
        q.setDate("dataPagamento", dataPagamento);
        return (TabelaINSS) q.uniqueResult();

    }

    public ItemTabelaINSS findItemTabelaMaiorIndice(TabelaINSS t) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        String hql =
                "from ItemTabelaINSS i  where i.indice = (select max(it.indice)" +
                "                   from ItemTabelaINSS it" +
                "                   where it.tabelaINSS = :tabelaINSS )" +
                "                   and" +
                "                   i.tabelaINSS = :tabelaINSS" +
                "                   and" +
                "                   extract(year from i.tabelaINSS.dataFinal) = :anoAtual ";
        q = s.createQuery(hql);
        q.setEntity("tabelaINSS", t);
        // The year bound is taken from the same table's dataFinal, so the item is the one with the
        // highest indice within t.
        q.setInteger("anoAtual", this.getAno(t.getDataFinal()));
        q.list();
        return (ItemTabelaINSS) q.uniqueResult();
    }

    public ItemTabelaINSS findItemTabelaMenorIndice(TabelaINSS t) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        String hql =
                "from ItemTabelaINSS i  where i.indice = (select min(it.indice)" +
                " from ItemTabelaINSS it" +
                " where it.tabelaINSS = :tabelaINSS)" +
                " and i.tabelaINSS = :tabelaINSS";
        q = s.createQuery(hql);
        q.setEntity("tabelaINSS", t);
        // Two items sharing the lowest indice would make uniqueResult throw.
        return (ItemTabelaINSS) q.uniqueResult();
    }

    /**
     * Reads the year with a GregorianCalendar in the default time zone.
     */
    private Integer getAno(Date date) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(date);
        return g.get(GregorianCalendar.YEAR);
    }
}
