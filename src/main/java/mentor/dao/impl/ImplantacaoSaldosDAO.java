/*
 * Serves ImplantacaoSaldos and replaces the generic criteria search with one that returns only
 * records whose entradaSaida is 2.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Collection;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ImplantacaoSaldosDAO extends BaseDAO {

    private TLogger logger = TLogger.get(getClass());

    /**
     * Builds the field filter with the inherited getExpression, adds entradaSaida = 2, and orders
     * by orderBy only when it is not null, ascending or descending by asc. A HibernateException is
     * logged and rethrown as ExceptionDatabase with the same message.
     */
    public Collection findByCriteria(String fieldName, Object value, int option, String orderBy, boolean asc) throws ExceptionDatabase {
        try {
            Session s = null;
            Criteria crit = null;
            s = CoreBdUtil.getInstance().getSession();
            crit = s.createCriteria(getVOClass());
            crit.add(getExpression(fieldName, value, null, option));
            crit.add(Restrictions.eq("entradaSaida", 2));
            if (null != orderBy) {
                crit.addOrder(asc ? Order.asc(orderBy) : Order.desc(orderBy));
            }
            return crit.list();

        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    @Override
    public Class getVOClass() {
        return ImplantacaoSaldos.class;
    }
}
