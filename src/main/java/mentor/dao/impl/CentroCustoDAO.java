/*
 * Queries on CentroCusto: existence checks by code and by marca, the cost centres that
 * collaborators use, and a lookup by name.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CentroCusto;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Query;
import org.hibernate.Session;

public class CentroCustoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CentroCusto.class;
    }

    /**
     * Returns true when at least one cost centre has exactly this codigo; whether it is synthetic
     * or analytic plays no part.
     */
    public Boolean existeCentroCustoSintetico(String ccAnalitico) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from CentroCusto c where c.codigo = :codigo").setParameter("codigo", ccAnalitico);
        List l = q.list();
        if (l.isEmpty()) {
            return false;
        }
        return true;
    }

    public Boolean existeCentroCustoAnalitico() {
        Session s = CoreBdUtil.getInstance().getSession();
        // True when any cost centre has marca equal to 1.
        Query q = s.createQuery("from CentroCusto c where c.marca = 1");
        List list = q.list();
        if (list.isEmpty()) {
            return false;
        }
        return true;
    }

    public List findCentroCustoColaborador() {
        // The IN subquery keeps only cost centres referenced by some Colaborador; each one appears
        // once, even when several collaborators share it.
        String hql = " from CentroCusto c "
                + " where c in (select colaborador.centroCusto from Colaborador colaborador )";
        return CoreBdUtil.getInstance().getSession().createQuery(hql).list();
    }

    public CentroCusto findCentroCustoNome(String centroCusto) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The argument is used as given: callers supply the uppercase text and any % wildcards,
        // since none are added here.
        Query q = s.createQuery("FROM CentroCusto c WHERE UPPER(c.nome) LIKE :centroCusto");
        q.setString("centroCusto", centroCusto);
        // Limiting to one row lets uniqueResult return the first match instead of failing on
        // several; it returns null when nothing matches.
        q.setMaxResults(1);
        return (CentroCusto) q.uniqueResult();
    }
}
