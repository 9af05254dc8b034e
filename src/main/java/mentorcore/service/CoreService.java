package mentorcore.service;

import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.IntegAdiantViagemAdiantViagem;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.clone.ToolClone;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

/**
 * Base of the services: a public method taking a CoreRequestContext is run by name through
 * execute, inside one transaction of the thread's session. Nested calls join the outer
 * transaction; the outermost one commits, or rolls back on failure, and closes the session.
 */
public abstract class CoreService {

    private static final ThreadLocal<Integer> depth = ThreadLocal.withInitial(() -> 0);

    private interface Work {

        Object run() throws Exception;
    }

    public <T> T execute(CoreRequestContext context, String method) throws ExceptionService {
        final Method m;
        try {
            m = getClass().getMethod(method, CoreRequestContext.class);
        } catch (NoSuchMethodException ex) {
            throw new ExceptionService("Método " + method + " inexistente em " + getClass().getName(), ex);
        }
        return (T) inTransaction(() -> m.invoke(this, context));
    }

    private static Object inTransaction(Work work) throws ExceptionService {
        int level = depth.get();
        Session s = CoreBdUtil.getInstance().getSession();
        Transaction t = level == 0 ? s.beginTransaction() : null;
        depth.set(level + 1);
        try {
            Object result = work.run();
            if (t != null) {
                t.commit();
            }
            return result;
        } catch (Exception ex) {
            if (t != null && t.isActive()) {
                t.rollback();
            }
            Throwable cause = ex instanceof InvocationTargetException ? ex.getCause() : ex;
            if (cause instanceof ExceptionService) {
                throw (ExceptionService) cause;
            }
            throw new ExceptionService(cause.getMessage(), cause);
        } finally {
            depth.set(level);
            if (level == 0) {
                CoreBdUtil.getInstance().closeSession();
            }
        }
    }

    public static <T> T simpleSave(CoreBaseDAO dao, Object vo) throws ExceptionService {
        return (T) inTransaction(() -> dao.saveOrUpdate(vo));
    }

    /**
     * Deletes the record and returns it.
     */
    public static Object simpleDelete(CoreBaseDAO dao, Object vo) throws ExceptionService {
        inTransaction(() -> dao.delete(vo));
        return vo;
    }


    public static <T> T simpleFindByPrimaryKey(CoreBaseDAO dao, Object id) throws ExceptionService {
        return (T) inTransaction(() -> dao.findByPrimaryKey(id));
    }

    /**
     * The record of that id, only when it matches the fixed restrictions: the entries of the map
     * whose key is a property of the DAO's class.
     */
    public static <T> T simpleFindByPrimaryKeyRest(CoreBaseDAO dao, Object id, Map<String, Object> restrictions) throws ExceptionService {
        return simpleFindByPrimaryKey(dao, id, restrictions, null);
    }

    /**
     * The fixed restrictions of the map that apply to the class: an equality filter for each
     * entry whose key is one of its properties.
     */
    public static List<BaseFilter> fixedRestrictions(Class voClass, Map<String, Object> repoObjects) {
        List<BaseFilter> filters = new ArrayList<>();
        if (repoObjects != null) {
            for (Map.Entry<String, Object> e : repoObjects.entrySet()) {
                if (isProperty(voClass, e.getKey())) {
                    filters.add(new BaseFilter(e.getKey(), EnumConstantsCriteria.EQUAL, e.getValue()));
                }
            }
        }
        return filters;
    }

    public static List simpleFindAll(CoreBaseDAO dao) throws ExceptionService {
        return (List) inTransaction(dao::findAll);
    }

    public static List simpleFindByFilters(CoreBaseDAO dao, List<BaseFilter> filters) throws ExceptionService {
        return (List) inTransaction(() -> dao.findByFilters(filters));
    }

    /**
     * The stored state of the record, read again from the database; of an item that its screen
     * stores with its parent (no DAO), or one not yet stored, a copy of it as shown.
     */
    public static <T> T reloadObject(CoreBaseDAO dao, Object vo) throws ExceptionService {
        try {
            Object id = PropertyUtils.getProperty(vo, "identificador");
            return dao == null || id == null ? (T) ToolClone.cloneEntity(vo) : simpleFindByPrimaryKey(dao, id);
        } catch (ReflectiveOperationException | ExceptionReflection ex) {
            throw new ExceptionService(ex);
        }
    }

    private static boolean isProperty(Class clazz, String name) {
        try {
            for (PropertyDescriptor p : Introspector.getBeanInfo(clazz).getPropertyDescriptors()) {
                if (p.getName().equals(name)) {
                    return true;
                }
            }
            return false;
        } catch (IntrospectionException ex) {
            return false;
        }
    }

    public static <T> T getBean(Class<T> beanClass) {
        return ConfApplicationContext.getContext().getBean(beanClass);
    }

    /**
     * The record of that id passing the restrictions and the fixed restrictions of the map.
     */
    public static <T> T simpleFindByPrimaryKey(CoreBaseDAO dao, Object id, Map<String, Object> repoObjects, List<BaseFilter> restrictions) throws ExceptionService {
        List<BaseFilter> filters = new ArrayList<>();
        if (restrictions != null) {
            filters.addAll(restrictions);
        }
        filters.addAll(fixedRestrictions(dao.getVOClass(), repoObjects));
        return (T) inTransaction(() -> id == null ? null : dao.findByPrimaryKey(id, filters));
    }

    public static List simpleFindAll(CoreBaseDAO dao, String orderBy) throws ExceptionService {
        return (List) inTransaction(() -> dao.findAll(orderBy));
    }

    public static Collection simpleFindByCriteria(CoreBaseDAO dao, String field, Object value, int option, String orderBy, boolean asc) throws ExceptionService {
        return (Collection) inTransaction(() -> dao.findByCriteria(field, value, option, orderBy, asc));
    }

    public static <T> T simpleFindByCriteriaUniqueResult(CoreBaseDAO dao, String field, Object value, int option) throws ExceptionService {
        return (T) inTransaction(() -> dao.findByCriteriaUniqueResult(field, value, option));
    }

    /**
     * Saves all the records in one transaction: when one fails, none is saved.
     */
    public static List simpleSaveCollection(CoreBaseDAO dao, Collection list) throws ExceptionService {
        return (List) inTransaction(() -> {
            List saved = new ArrayList();
            for (Object o : list) {
                saved.add(dao.saveOrUpdate(o));
            }
            return saved;
        });
    }

    /**
     * Saves records of any entity in one transaction.
     */
    public static List saveOrUpdateCollection(Collection list) throws ExceptionService {
        return (List) inTransaction(() -> {
            Session s = CoreBdUtil.getInstance().getSession();
            List saved = new ArrayList();
            for (Object o : list) {
                saved.add(s.merge(o));
            }
            return saved;
        });
    }

    public static void simpleDeleteCollection(CoreBaseDAO dao, Collection list) throws ExceptionService {
        inTransaction(() -> {
            for (Object o : list) {
                dao.delete(o);
            }
            return null;
        });
    }

    /**
     * Records of the criteria: its "and" filters, at least one of its "or" filters, its orders,
     * and only the selected properties when it has them.
     */
    public static List executeSearch(BaseCriteria criteria) throws ExceptionService {
        CoreBaseDAO dao = CoreDAOFactory.getInstance().getDAO(criteria.getVoClass());
        return (List) inTransaction(() -> {
            Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(criteria.getVoClass());
            Map<String, String> aliases = new HashMap<>();
            if (!criteria.getBaseFilter().getFilters().isEmpty()) {
                c.add(dao.toCriterion(c, aliases, criteria.getBaseFilter()));
            }
            if (!criteria.getOrFilter().getFilters().isEmpty()) {
                c.add(dao.toCriterion(c, aliases, criteria.getOrFilter()));
            }
            if (criteria.getSelectFields() != null) {
                ProjectionList p = Projections.projectionList();
                for (String f : criteria.getSelectFields()) {
                    p.add(Projections.property(CoreBaseDAO.alias(c, aliases, f)));
                }
                c.setProjection(p);
            }
            dao.addOrders(c, aliases, criteria.getOrders());
            return c.list();
        });
    }

    /**
     * Like executeSearch, with the fixed restrictions of the map that are properties of the class.
     */
    public static List executeSearchRest(BaseCriteria criteria, Map<String, Object> repoObjects) throws ExceptionService {
        criteria.getBaseFilter().getFilters().addAll(fixedRestrictions(criteria.getVoClass(), repoObjects));
        return executeSearch(criteria);
    }

    /**
     * The first record of the criteria, or null.
     */
    public static <T> T executeSearchUniqueResult(BaseCriteria criteria) throws ExceptionService {
        List l = executeSearch(criteria);
        return l.isEmpty() ? null : (T) l.get(0);
    }

    /*
     * Operations that only some services carry out (accounting postings, orders, NF-e downloads).
     * A service that carries one out overrides it; any other refuses it.
     */

    /**
     * The accounting batch of the bank movement, with the result centre of its counterpart.
     */
    public LoteContabil integrarMovimentoBancario(MovimentoBancario movimento, CentroResultadoContFin centroResultado) throws ExceptionService {
        throw naoDisponivel("integrarMovimentoBancario");
    }

    /**
     * The accounting batch of the travel advance.
     */
    public LoteContabil integrarAdiantamentoViagem(IntegAdiantViagemAdiantViagem adiantamento) throws ExceptionService {
        throw naoDisponivel("integrarAdiantamentoViagem");
    }

    /**
     * Saves the order of the request.
     */
    public <T> T salvarPedido(CoreRequestContext context) throws ExceptionService {
        throw naoDisponivel("salvarPedido");
    }

    /**
     * Saves the orders of the request and answers the validation of their items.
     */
    public <T> T salvarPedidos(CoreRequestContext context) throws ExceptionService {
        throw naoDisponivel("salvarPedidos");
    }

    /**
     * Downloads from the tax authority the NF-e issued to the company that the request names.
     */
    public <T> T downloadXMLNFeDestinatario(CoreRequestContext context) throws ExceptionService {
        throw naoDisponivel("downloadXMLNFeDestinatario");
    }

    private ExceptionService naoDisponivel(String operacao) {
        return new ExceptionService("A operação " + operacao + " não é realizada pelo serviço " + getNomeServico() + ".");
    }

    protected String getNomeServico() {
        return getClass().getSimpleName();
    }
}
