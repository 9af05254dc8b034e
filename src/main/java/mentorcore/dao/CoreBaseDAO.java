package mentorcore.dao;

import java.io.Serializable;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.finder.BaseFilter;

import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.LockOptions;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Generic DAO of one entity class, working on the current thread's Hibernate session.
 */
public abstract class CoreBaseDAO {

    public abstract Class getVOClass();

    protected Session getSession() {
        return CoreBdUtil.getInstance().getSession();
    }

    public Object saveOrUpdate(Object vo) {
        getSession().saveOrUpdate(vo);
        return vo;
    }

    public void delete(Object vo) {
        getSession().delete(vo);
    }

    public void evict(Object vo) {
        getSession().evict(vo);
    }

    /**
     * Joins a record read in another session to the current one, without reading it again.
     */
    public void lock(Object vo, LockMode mode) {
        getSession().buildLockRequest(new LockOptions(mode)).lock(vo);
    }

    public Object findByPrimaryKey(Object id) {
        return id == null ? null : getSession().get(getVOClass(), (Serializable) id);
    }

    /**
     * The record of that id, only when it also passes the filters.
     */
    public Object findByPrimaryKey(Object id, List<BaseFilter> filters) {
        Criteria c = createCriteria(filters);
        c.add(Restrictions.idEq(id));
        return c.uniqueResult();
    }

    public List findAll() {
        return createCriteria(null).addOrder(Order.asc("identificador")).list();
    }

    public List findByFilters(List<BaseFilter> filters) {
        return createCriteria(filters).addOrder(Order.asc("identificador")).list();
    }

    protected Criteria createCriteria(List<BaseFilter> filters) {
        Criteria c = getSession().createCriteria(getVOClass());
        if (filters != null) {
            for (BaseFilter f : filters) {
                c.add(toCriterion(f));
            }
        }
        return c;
    }

    private Criterion toCriterion(BaseFilter f) {
        switch (f.getCriteria()) {
            case NOT_EQUAL:
                return Restrictions.ne(f.getField(), f.getValue());
            case GREATER:
                return Restrictions.gt(f.getField(), f.getValue());
            case IS_NULL:
                return Restrictions.isNull(f.getField());
            case IS_NOT_NULL:
                return Restrictions.isNotNull(f.getField());
            case LIKE:
                return Restrictions.ilike(f.getField(), f.getValue());
            case EMPTY:
                return Restrictions.isEmpty(f.getField());
            default:
                return Restrictions.eq(f.getField(), f.getValue());
        }
    }
}
