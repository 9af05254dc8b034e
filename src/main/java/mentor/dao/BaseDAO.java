/*
 * An abstract DAO that adds HQL and Criteria query helpers to CoreBaseDAO. Most helpers take the
 * session from CoreBdUtil, but findGradesAtivasProduto uses getSession. Subclasses supply
 * getVOClass, which the Criteria finders use as the root entity. The short findByDate overloads
 * pass ascending order and no paging to the seven-argument version. The Criteria finders and
 * initialize log HibernateException or other failures and rethrow them as ExceptionDatabase.
 * executeHQL, getObjectsToListReport and refresh let them propagate.
 */
package mentor.dao;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.proxy.HibernateProxy;

public abstract class BaseDAO extends CoreBaseDAO {

    /**
     * A shared instance for calling the helpers without a subclass. Any helper that reaches
     * getVOClass, such as findByDate, throws UnsupportedOperationException here.
     */
    public static final BaseDAO GENERIC_DAO = new BaseDAO() {
        @Override
        public Class getVOClass() {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    };
    private TLogger logger = TLogger.get(BaseDAO.class);

    /**
     * A null map counts as no parameters. Each key's toString names the HQL parameter, so a map of
     * {"id": 5L} binds :id to 5. The whole result list is returned without paging.
     */
    public Object executeHQL(Map parameters, String hql) {
        if (parameters == null) {
            parameters = new HashMap();
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);

        Set set = parameters.keySet();
        for (Object o : set) {
            q.setParameter(o.toString(), parameters.get(o));
        }
        return q.list();
    }

    /**
     * The alias join is an inner join, so rows whose fieldName association is null drop out. For
     * example, fieldName "pedido" with associatedProperty "data" filters and sorts on
     * alias0_.data.
     */
    public Collection findByDateWithAlias(String fieldName, Date start, Date end, String associatedProperty) throws ExceptionDatabase {

        try {

            Session s = null;
            Criteria crit = null;

            s = CoreBdUtil.getInstance().getSession();

            crit = s.createCriteria(this.getVOClass());

            // filter and order on a property of the associated entity reached through fieldName
            String propertyAlias = "alias0_";

            crit = crit.createAlias(fieldName, propertyAlias);

            crit.add(Restrictions.between(propertyAlias + "." + associatedProperty, start, end));

            crit.addOrder(Order.asc(propertyAlias + "." + associatedProperty));

            return crit.list();

        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }

    }

    /**
     * The query must declare the named parameters :id1 and :id2. The bounds are bound exactly as
     * given, with no null check.
     */
    public Collection getObjectsToListReport(String query, Long idInicial, Long idFinal) throws ExceptionDatabase, ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(query);
        q.setParameter("id1", idInicial);
        q.setParameter("id2", idFinal);
        List lista = q.list();
        return lista;
    }

    /**
     * Reloads the state of the given instance from the database and returns that same instance,
     * not a new object.
     */
    public Object refresh(Object attribute) throws ExceptionDatabase {
        Session s = null;
        s = CoreBdUtil.getInstance().getSession();

        s.refresh(attribute);

        return attribute;
    }

    /**
     * Passing a null orderBy leaves the result unordered.
     */
    public Collection findByDate(String fieldName, Date start, Date end, String orderBy) throws ExceptionDatabase {

        return this.findByDate(fieldName, start, end, orderBy, true, 0, 0);
    }

    /**
     * Applies no ordering and no paging.
     */
    public Collection findByDate(String fieldName, Date start, Date end) throws ExceptionDatabase {

        return this.findByDate(fieldName, start, end, null, true, 0, 0);
    }

    public void initialize(Object o) throws ExceptionDatabase {
        try {
            // A proxy is reattached with LockMode.NONE rather than initialized directly; any
            // failure in either branch is logged and rethrown as ExceptionDatabase.
            if (o instanceof HibernateProxy) {
                lock(o, LockMode.NONE);
            } else {
                Hibernate.initialize(o);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * As grades ativas do produto que nao estao entre as dadas, por indice.
     */
    protected List<GradeCor> findGradesAtivasProduto(Produto produto, Collection<GradeCor> exceto) {
        // The flag is bound as the short 1. removeAll relies on GradeCor equality and keeps the
        // remaining grades in indice order.
        List<GradeCor> grades = getSession().createQuery("from GradeCor g where g.produtoGrade.produto = :produto and g.ativo = :sim order by g.indice")
                .setEntity("produto", produto)
                .setShort("sim", (short) 1)
                .list();
        if (exceto != null) {
            grades.removeAll(exceto);
        }
        return grades;
    }

    /**
     * The between restriction includes both ends. indice is the zero-based first row, so indice 20
     * with numberOfResults 10 returns rows 21 to 30. When numberOfResults is zero or less, indice
     * is ignored and every match is returned.
     */
    public Collection findByDate(String fieldName, Date start, Date end, String orderBy, boolean asc, int indice, int numberOfResults) throws ExceptionDatabase {

        try {

            Session s = null;
            Criteria crit = null;

            s = CoreBdUtil.getInstance().getSession();

            crit = s.createCriteria(this.getVOClass());

            crit.add(Restrictions.between(fieldName, start, end));

            if (null != orderBy) {
                crit.addOrder(asc ? Order.asc(orderBy) : Order.desc(orderBy));
            }

            // paging only when a result limit is given
            if (numberOfResults > 0) {
                crit.setFirstResult(indice);
                crit.setMaxResults(numberOfResults);
            }

            return crit.list();

        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }


    }
}
