/*
 * Forces Hibernate lazy associations of an object graph to load, down to a given depth.
 * deepInitialize reattaches a proxy by locking it with LockMode.NONE, or calls
 * Hibernate.initialize on other objects, and ignores failures. While depth remains,
 * getObjectsToInitialize reads every readable and writable bean property. isHibernateObject keeps
 * the values that are Hibernate proxies, @Entity objects, or collections and maps when collection
 * loading is on. Each kept value is then initialized recursively with the depth lowered by one.
 */
package mentor.service.initializer;

import com.touchcomp.basementorlogger.TLogger;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Entity;

import mentorcore.dao.CoreBaseDAO;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Hibernate;
import org.hibernate.LockMode;
import org.hibernate.proxy.HibernateProxy;

/**
 * Essa classe ira realizar o lazy do objetos para que ninguem caia no n+1
 */
public class Initializer {

    private static final TLogger logger = TLogger.get(Initializer.class);

    public static void initialize(CoreBaseDAO dao, Object obj, Integer deepSize, boolean initializeCollecions) {
    }

    public static void deepInitialize(CoreBaseDAO dao, Object obj, Integer deepSize, boolean initializeCollecions) throws Exception {
        // A null object or DAO ends the walk for that branch without error.
        if ((obj == null) || (dao == null)) {
            return;
        }
        // Exceptions from lock or initialize are swallowed, so an object that cannot load does not
        // stop the rest of the walk.
        try {
            if (obj instanceof HibernateProxy) {
                //aplica o lock para reanexar o proxy a sessão e inicializar o objeto.
                dao.lock(obj, LockMode.NONE);
            } else {
                Hibernate.initialize(obj);
            }
        } catch (Exception e) {
        }
        // Depth example: with deepSize 2, the root's associations are visited at depth 1. Their
        // associations are initialized at depth 0 but not explored further.
        if (deepSize > 0) {
            List<Object> objectsToInitialize = getObjectsToInitialize(obj, initializeCollecions, deepSize);
            for (Object objectToInitialize : objectsToInitialize) {
                // For a collection, its loaded elements are walked first, and the collection
                // itself is then passed to deepInitialize below like any other value.
                if (objectToInitialize instanceof Collection) {
                    Collection aux = (Collection) objectToInitialize;

                    //coleções ainda não inicializadas permanecem lazy e não são percorridas.
                    try {
                        if (Hibernate.isInitialized(aux)) {
                            for (Object o : aux) {
                                deepInitialize(dao, o, deepSize - 1, initializeCollecions);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                deepInitialize(dao, objectToInitialize, deepSize - 1, initializeCollecions);
            }
        }
    }

    private static List<Object> getObjectsToInitialize(Object o, boolean initializeCollecions, int size) throws Exception {
        List<Object> values = new ArrayList<>();
        // Properties come from JavaBeans introspection of the runtime class. Read-only ones such
        // as getClass are excluded by the read-and-write check below.
        BeanInfo bInfo = Introspector.getBeanInfo(o.getClass());
        PropertyDescriptor[] props = bInfo.getPropertyDescriptors();

        for (PropertyDescriptor p : props) {
            if ((p.getReadMethod() != null) && (p.getWriteMethod() != null)) {
                String name = p.getName();
                Object value = null;
                try {
                    // If reading a property fails, value stays null and isHibernateObject rejects
                    // it.
                    value = PropertyUtils.getProperty(o, name);
                } catch (Exception e) {
                }
                //mantém apenas proxies do hibernate, coleções e entidades
                if (isHibernateObject(value, initializeCollecions, size)) {
                    values.add(value);
                }
            }
        }
        return values;
    }

    private static boolean isEntity(Object proxy) {
        Annotation annotation = proxy.getClass().getAnnotation(Entity.class);
        if (annotation != null) {
            return true;
        }
        return false;
    }

    private static boolean isHibernateObject(Object proxy, boolean initializeCollecions, int size) {
        if (proxy == null) {
            return false;
        }
        if (proxy instanceof HibernateProxy) {
            return true;
        }

        // Maps qualify as well, but they are not a Collection, so the caller's loop does not
        // iterate their entries.
        if ((proxy instanceof Collection) || (proxy instanceof Set) || (proxy instanceof Map)) {
            try {
                if (!initializeCollecions) {
                    return false;
                }
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        /*Classe anotada como Entidade*/
        if ((isEntity(proxy)) && (size > 0)) {
            return true;
        }
        return false;
    }
}
