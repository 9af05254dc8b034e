package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LogCte;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO dos registros de eventos dos CT-e.
 */
public class LogCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LogCte.class;
    }

    /**
     * O registro mais recente do CT-e, ou null.
     */
    public LogCte buscarUltimoLogCte(Cte cte) {
        Query q = getSession().createQuery("from LogCte l where l.cte = :cte order by l.dataEvento desc, l.identificador desc");
        q.setEntity("cte", cte);
        q.setMaxResults(1);
        return (LogCte) q.uniqueResult();
    }
}
