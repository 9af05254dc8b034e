/*
 * Reads the most recently stored DBF generation log record, or null when there are none.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LogGeradorDbf;

import mentor.dao.BaseDAO;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.HibernateException;
import org.hibernate.Query;

/**
 * DAO dos registros das geracoes de arquivos DBF.
 */
public class LogGeradorDbfDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LogGeradorDbf.class;
    }

    /**
     * O ultimo registro gravado, ou null.
     */
    public Object pesquisarUltimoLog(CoreRequestContext request) throws ExceptionDatabase {
        try {
            // Sorting by identifier descending and keeping one row gives the highest identifier.
            // The request argument is not read.
            Query q = getSession().createQuery("from LogGeradorDbf l order by l.identificador desc");
            q.setMaxResults(1);
            return q.uniqueResult();
        } catch (HibernateException e) {
            // A HibernateException is rethrown as ExceptionDatabase with its message and cause.
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }
}
