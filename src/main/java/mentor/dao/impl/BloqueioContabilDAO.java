/*
 * Reads accounting locks for the logged company's group and checks date ranges against
 * cost-of-goods-sold integration records. buscaUltimoFechamento logs any HibernateException and
 * rethrows it as ExceptionDatabase with the original as cause.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioContabil;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class BloqueioContabilDAO extends BaseDAO {

    private static final TLogger logger = TLogger.get(BloqueioContabilDAO.class);

    @Override
    public Class getVOClass() {
        return BloqueioContabil.class;
    }

    public Object buscaUltimoFechamento() throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            // The subquery finds the highest ano for the group, and the outer query keeps the
            // group's locks of that year. If several exist, the first the list yields is returned,
            // and null when the group has none.
            q = s.createQuery("from BloqueioContabil b where (b.grupoEmpresa =:grupoEmpresa and (b.ano =(select max(b2.ano)"
                    + " from BloqueioContabil b2 where b2.grupoEmpresa =:grupoEmpresa)))");
            q.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            List list = q.list();
            Iterator it = list.iterator();
            if (it.hasNext()) {
                return it.next();
            } else {
                return null;
            }
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Queries IntegracaoCustoProdVendido, not BloqueioContabil. It returns the ids whose period
     * contains either given date for the company. An empty list means neither endpoint falls
     * inside any record.
     */
    public List verificaBloqueio(Date dataInicial, Date dataFinal, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select b.identificador "
                + " from IntegracaoCustoProdVendido b"
                + " where ((:dataInicial between b.dataInicial and b.dataFinal)"
                + " or (:dataFinal between b.dataInicial and b.dataFinal))"
                + " and b.empresa = :empresa ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        return q.list();
    }

}
