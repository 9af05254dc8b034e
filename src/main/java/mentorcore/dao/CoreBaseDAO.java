package mentorcore.dao;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.LockOptions;
import org.hibernate.NonUniqueObjectException;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;

/**
 * Generic DAO of one entity class, working on the current thread's Hibernate session.
 * Properties with a path (pessoa.nome) in filters and orders are reached through left joins.
 */
public abstract class CoreBaseDAO {

    public abstract Class getVOClass();

    /**
     * The entity class of that simple name in the model package, looked up when first used.
     */
    public static Class voClass(String simpleName) {
        try {
            return Class.forName("com.touchcomp.basementor.model.vo." + simpleName);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Entidade inexistente: " + simpleName, e);
        }
    }

    protected Session getSession() {
        return CoreBdUtil.getInstance().getSession();
    }

    /**
     * Saves the record; when another copy of it is already in the session, saves by merge and
     * returns the session's copy.
     */
    public Object saveOrUpdate(Object vo) throws ExceptionDatabase {
        try {
            try {
                getSession().saveOrUpdate(vo);
                return vo;
            } catch (NonUniqueObjectException e) {
                return getSession().merge(vo);
            }
        } catch (HibernateException e) {
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Saves each record of the list, in order; returns the saved records.
     */
    public <T> List<T> saveOrUpdateCollection(List<T> vos) throws ExceptionDatabase {
        List<T> salvos = new ArrayList<>();
        for (T vo : vos) {
            salvos.add((T) saveOrUpdate(vo));
        }
        return salvos;
    }

    public Object update(Object vo) throws ExceptionDatabase {
        try {
            return getSession().merge(vo);
        } catch (HibernateException e) {
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    public boolean delete(Object vo) throws ExceptionDatabase {
        try {
            Session s = getSession();
            s.delete(s.contains(vo) ? vo : s.merge(vo));
            return true;
        } catch (HibernateException e) {
            throw new ExceptionDatabase(e.getMessage(), e);
        }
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

    public <T> T findByPrimaryKey(Object id) throws ExceptionDatabase {
        try {
            return id == null ? null : (T) getSession().get(getVOClass(), (Serializable) id);
        } catch (HibernateException e) {
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * The record of that id, only when it also passes the filters.
     */
    public Object findByPrimaryKey(Object id, List<BaseFilter> filters) {
        Criteria c = createCriteria(filters);
        c.add(Restrictions.idEq(id));
        return c.uniqueResult();
    }

    public Collection findAll() throws ExceptionDatabase {
        return findAll("identificador");
    }

    public Collection findAll(String orderBy) throws ExceptionDatabase {
        try {
            return getSession().createCriteria(getVOClass()).addOrder(Order.asc(orderBy)).list();
        } catch (HibernateException e) {
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    public List findByFilters(List<BaseFilter> filters) {
        return createCriteria(filters).addOrder(Order.asc("identificador")).list();
    }

    public Collection findByCriteria(String fieldName, Object value, int option) throws ExceptionDatabase {
        return findByCriteria(fieldName, value, option, null, true);
    }

    /**
     * Records whose property compares with the value as the option (EnumConstantsCriteria value) says.
     */
    public Collection findByCriteria(String fieldName, Object value, int option, String orderBy, boolean asc) throws ExceptionDatabase {
        try {
            Criteria c = getSession().createCriteria(getVOClass());
            c.add(getExpression(fieldName, value, null, option));
            if (orderBy != null) {
                c.addOrder(asc ? Order.asc(orderBy) : Order.desc(orderBy));
            }
            return c.list();
        } catch (HibernateException e) {
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * The first record found by findByCriteria, or null.
     */
    public Object findByCriteriaUniqueResult(String fieldName, Object value, int option) throws ExceptionDatabase {
        try {
            Criteria c = getSession().createCriteria(getVOClass());
            c.add(getExpression(fieldName, value, null, option));
            c.setMaxResults(1);
            return c.uniqueResult();
        } catch (HibernateException e) {
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    protected Criteria createCriteria(List<BaseFilter> filters) {
        Criteria c = getSession().createCriteria(getVOClass());
        Map<String, String> aliases = new HashMap<>();
        if (filters != null) {
            for (BaseFilter f : filters) {
                c.add(toCriterion(c, aliases, f));
            }
        }
        return c;
    }

    /**
     * The restriction of one property; option is the value of an EnumConstantsCriteria, or 10: the
     * value anywhere in the text (a word of a CT-e's predominant product among a product's keys).
     * A null value with EQUAL or NOT_EQUAL tests for null or not null.
     */
    public Criterion getExpression(String fieldName, Object value1, Object value2, int option) {
        if (option == 10) {
            return Restrictions.ilike(fieldName, String.valueOf(value1), MatchMode.ANYWHERE);
        }
        EnumConstantsCriteria criteria = EnumConstantsCriteria.valueOfByValue(option);
        if (criteria == null) {
            throw new IllegalArgumentException("Opção de pesquisa desconhecida: " + option);
        }
        switch (criteria) {
            case NOT_EQUAL:
                return value1 == null ? Restrictions.isNotNull(fieldName) : Restrictions.ne(fieldName, value1);
            case GREATER:
                return Restrictions.gt(fieldName, value1);
            case IS_NULL:
                return Restrictions.isNull(fieldName);
            case IS_NOT_NULL:
                return Restrictions.isNotNull(fieldName);
            case LIKE:
                return Restrictions.ilike(fieldName, value1);
            case LIKE_RIGHT:
                return Restrictions.ilike(fieldName, String.valueOf(value1), MatchMode.START);
            case EMPTY:
                return Restrictions.isEmpty(fieldName);
            case BETWEEN:
                return Restrictions.between(fieldName, value1, value2);
            default:
                return value1 == null ? Restrictions.isNull(fieldName) : Restrictions.eq(fieldName, value1);
        }
    }

    /**
     * The restriction of a filter, or of a group of filters joined by "and" or "or".
     */
    public Criterion toCriterion(Criteria c, Map<String, String> aliases, BaseFilter f) {
        if (f.isGroup()) {
            Junction j = f.isOr() ? Restrictions.disjunction() : Restrictions.conjunction();
            for (BaseFilter sub : f.getFilters()) {
                j.add(toCriterion(c, aliases, sub));
            }
            return j;
        }
        return getExpression(alias(c, aliases, f.getField()), f.getValue(), f.getValue2(), f.getCriteria().getValue());
    }

    public void addOrders(Criteria c, Map<String, String> aliases, List<BaseOrder> orders) {
        for (BaseOrder o : orders) {
            String field = alias(c, aliases, o.getField());
            c.addOrder(o.isAscending() ? Order.asc(field) : Order.desc(field));
        }
    }

    /**
     * The property as seen from the joins of its path; each path is joined once per criteria.
     */
    public static String alias(Criteria c, Map<String, String> aliases, String field) {
        int last = field.lastIndexOf('.');
        if (last < 0) {
            return field;
        }
        String current = null;
        String prefix = null;
        for (String part : field.substring(0, last).split("\\.")) {
            prefix = prefix == null ? part : prefix + "." + part;
            String a = aliases.get(prefix);
            if (a == null) {
                a = "al" + aliases.size() + "_";
                c.createAlias(current == null ? part : current + "." + part, a, JoinType.LEFT_OUTER_JOIN);
                aliases.put(prefix, a);
            }
            current = a;
        }
        return current + field.substring(last);
    }
}
