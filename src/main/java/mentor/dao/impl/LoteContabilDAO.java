/*
 * Data access for LoteContabil. It looks up accounting lots by number and company group, lists lot
 * data for SPED files, and works out or builds the next lot. Every query runs on the session from
 * CoreBdUtil. Some lookups that find nothing return null; others fall back to newLoteContabil.
 * findLoteValidaEncerramento also checks isBlockLote, which tests the lot against closed
 * accounting periods.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.lotecontabil.HelperLoteContabil;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class LoteContabilDAO extends BaseDAO {

    /**
     * Used by the catch blocks to log each HibernateException with its stack trace before it is
     * rethrown wrapped.
     */
    private static final TLogger logger = TLogger.get(LoteContabil.class);

    @Override
    public Class getVOClass() {
        return LoteContabil.class;
    }

    /**
     * Matches the number within the company's group, not the company itself, so emp needs
     * empresaDados and grupoEmpresa set. Only the first match is examined. It is returned, or an
     * ExceptionService is thrown when isBlockLote places it in a closed period. No match gives
     * null.
     */
    public Object findLoteValidaEncerramento(Long nrLote, Empresa emp) throws ExceptionService {
        try {
            Session s = null;
            Criteria crit = null;
            s = CoreBdUtil.getInstance().getSession();
            crit = s.createCriteria(getVOClass());
            crit.createAlias("grupoEmpresa", "g");
            crit.add(Restrictions.eq("numeroLote", nrLote));
            crit.add(Restrictions.eq("g.identificador", emp.getEmpresaDados().getGrupoEmpresa().getIdentificador()));

            List list = crit.list();
            for (Iterator it = list.iterator(); it.hasNext();) {
                LoteContabil lote = (LoteContabil) it.next();
                if (isBlockLote(lote)) {
                    throw new ExceptionService("O Lote Contábil pertence a um período já encerrado!");
                }
                return lote;
            }
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionService(e.getMessage(), e);
        }
        return null;
    }

    /**
     * Returns one Object[] per lot (identificador, dataLote, indicador). A lot is included only if
     * it owns at least one Lancamento and its dataLote lies within the inclusive range. Lots
     * without entries never appear because the query starts from Lancamento.
     */
    public List getDadosLoteArquivoSped(Date dataIn, Date dataFim) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct p.loteContabil.identificador,p.loteContabil.dataLote,p.loteContabil.indicador  from Lancamento p where p.loteContabil.dataLote between :dataIn and :dataFim  group by p.loteContabil.identificador,p.loteContabil.dataLote,p.loteContabil.indicador ");
        q.setDate("dataFim", dataFim);
        q.setDate("dataIn", dataIn);
        return q.list();
    }

    /**
     * Uses the same range filter as getDadosLoteArquivoSped but yields only the distinct lot
     * identifiers.
     */
    public List getNumLoteArquivoSped(Date dataIn, Date dataFim) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct p.loteContabil.identificador from Lancamento p where p.loteContabil.dataLote between :dataIn and :dataFim");
        q.setDate("dataFim", dataFim);
        q.setDate("dataIn", dataIn);
        return q.list();
    }

    /**
     * The inner join finds a lot only when one of its entries belongs to the company's group. A
     * lot with no entries gives null. HibernateException is not caught here.
     */
    public LoteContabil findLote(Long nrLote, Empresa emp) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select DISTINCT l FROM LoteContabil l INNER JOIN l.lancamentos a WHERE l.numeroLote = :nrLote AND   a.grupoEmpresa = :grupoEmpresa");
        q.setLong("nrLote", nrLote);
        q.setEntity("grupoEmpresa", emp.getEmpresaDados().getGrupoEmpresa());
        List list = q.list();
        for (Iterator it = list.iterator(); it.hasNext();) {
            return (LoteContabil) it.next();
        }
        return null;
    }

    /**
     * Looks at the highest-numbered lot whose saldo is set. If there is none, nrLote stays 1. A
     * zero saldo gives its number plus 1, e.g. 41 gives 42, before newLoteContabil is called.
     */
    public Object findNextLote() throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery(
                    "select c from LoteContabil c where c.saldo is not null order by c.numeroLote desc");
            // Descending order with a one-row limit means the query picks the lot with the highest
            // number.
            q.setMaxResults(1);
            LoteContabil l = (LoteContabil) q.uniqueResult();
            Long nrLote = 1L;
            if (l != null) {
                if (l.getSaldo() != 0) {// se o último tiver saldo a incluir não deve gerar um novo, portanto retorna o último
                    return l;
                }
                // senão calcula o número a partir do último lote
                nrLote = l.getNumeroLote() + 1;
            }
            return newLoteContabil(nrLote);
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Skips every lookup and builds a fresh lot through newLoteContabil.
     */
    public Object findNextNewLote() throws ExceptionDatabase {
        return newLoteContabil(null);
    }

    /**
     * Computes max(numeroLote) + 1. On an empty table the subquery is null, so no row matches,
     * uniqueResult returns null, and 1 is used. Several lots sharing the highest number make
     * uniqueResult fail, and that surfaces as ExceptionDatabase.
     */
    public Long findNextNewNrLote() throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery(
                    "select l.numeroLote+1 from LoteContabil l where  l.numeroLote =(select max(c.numeroLote) from LoteContabil c)");
            Long l = (Long) q.uniqueResult();
            if (l == null) {
                l = 1L;
            }
            return l;
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Runs the same max+1 query but reads it as a list, so duplicate highest numbers just take the
     * first row before newLoteContabil is called.
     */
    public Object findNextNewLoteWithoutEmpresa() throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery(
                    "select l.numeroLote+1 from LoteContabil l where  l.numeroLote =(select max(c.numeroLote) from LoteContabil  c)");
            List list = q.list();
            for (Iterator it = list.iterator(); it.hasNext();) {
                Long numLote = (Long) it.next();
                return newLoteContabil(numLote);
            }
            LoteContabil l = newLoteContabil(1L);

            return l;
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Returns the first lot with that number across all companies. When none exists, it builds a
     * new lot through newLoteContabil instead of returning null.
     */
    public Object findLoteByNumLote(Long numeroLote) throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery("from LoteContabil l where  l.numeroLote = :numeroLote");
            q.setLong("numeroLote", numeroLote);
            List list = q.list();
            for (Iterator it = list.iterator(); it.hasNext();) {
                LoteContabil l = (LoteContabil) it.next();
                return l;
            }
            LoteContabil l = newLoteContabil(1L);
            return l;

        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Builds the lot with HelperLoteContabil, passing the current date, the company logged into
     * StaticObjects and LANCAMENTO as origin.
     */
    private LoteContabil newLoteContabil(Long numLote) {
        LoteContabil lote
                = new HelperLoteContabil()
                .criaRecriaLoteContabil(
                        new Date(),
                        StaticObjects.getLogedEmpresa(),
                        ConstEnumOrigemLoteContabil.LANCAMENTO
                );
        return lote;
    }

    /**
     * Counts BloqueioContabil rows in the lot's company group whose ano equals the lot date's year
     * and whose encerramentoContabil spans the lot date, bounds included. A null or 0 count gives
     * false, and any count from 1 up gives true.
     */
    private boolean isBlockLote(LoteContabil l) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                "select count(b) from BloqueioContabil b  inner join b.bloqueioGeral g inner join g.encerramentoContabil e "
                + "where :ano= b.ano and b.grupoEmpresa = :grupoEmpresa and :dataLote between e.dataInicial and e.dataFinal");
        q.setLong("ano", DateUtil.yearFromDate(l.getDataLote()));
        q.setEntity("grupoEmpresa", l.getGrupoEmpresa());
        q.setDate("dataLote", l.getDataLote());
        Long i = (Long) q.uniqueResult();
        if (i != null) {
            if (i > 0) {
                return true;
            }
        }
        return false;
    }
}
