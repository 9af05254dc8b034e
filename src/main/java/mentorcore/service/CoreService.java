package mentorcore.service;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Session;
import org.hibernate.Transaction;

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

    public Object execute(CoreRequestContext context, String method) throws ExceptionService {
        final Method m;
        try {
            m = getClass().getMethod(method, CoreRequestContext.class);
        } catch (NoSuchMethodException ex) {
            throw new ExceptionService("Método " + method + " inexistente em " + getClass().getName(), ex);
        }
        return inTransaction(() -> m.invoke(this, context));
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

    public static Object simpleSave(CoreBaseDAO dao, Object vo) throws ExceptionService {
        return inTransaction(() -> dao.saveOrUpdate(vo));
    }

    public static void simpleDelete(CoreBaseDAO dao, Object vo) throws ExceptionService {
        inTransaction(() -> {
            dao.delete(vo);
            return null;
        });
    }

    public static Object simpleFindByPrimaryKey(CoreBaseDAO dao, Object id) throws ExceptionService {
        return inTransaction(() -> dao.findByPrimaryKey(id));
    }

    /**
     * The record of that id, only when it matches the fixed restrictions: the entries of the map
     * whose key is a property of the DAO's class.
     */
    public static Object simpleFindByPrimaryKeyRest(CoreBaseDAO dao, Object id, Map<String, Object> restrictions) throws ExceptionService {
        List<BaseFilter> filters = new ArrayList<>();
        if (restrictions != null) {
            for (Map.Entry<String, Object> e : restrictions.entrySet()) {
                if (isProperty(dao.getVOClass(), e.getKey())) {
                    filters.add(new BaseFilter(e.getKey(), EnumConstantsCriteria.EQUAL, e.getValue()));
                }
            }
        }
        return inTransaction(() -> id == null ? null : dao.findByPrimaryKey(id, filters));
    }

    public static List simpleFindAll(CoreBaseDAO dao) throws ExceptionService {
        return (List) inTransaction(dao::findAll);
    }

    public static List simpleFindByFilters(CoreBaseDAO dao, List<BaseFilter> filters) throws ExceptionService {
        return (List) inTransaction(() -> dao.findByFilters(filters));
    }

    /**
     * The stored state of the record, read again from the database.
     */
    public static Object reloadObject(CoreBaseDAO dao, Object vo) throws ExceptionService {
        try {
            return simpleFindByPrimaryKey(dao, PropertyUtils.getProperty(vo, "identificador"));
        } catch (ReflectiveOperationException ex) {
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
}
