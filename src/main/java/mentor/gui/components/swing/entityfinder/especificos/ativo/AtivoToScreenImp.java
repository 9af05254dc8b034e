/*
 * Supplies the text an entity finder shows for an Equipamento. It gives a fixed "Id." label, an
 * entity label read reflectively from class annotations, the identificador as the id text and the
 * object's toString as the name.
 */
package mentor.gui.components.swing.entityfinder.especificos.ativo;

import com.touchcomp.basementor.model.vo.Equipamento;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import javax.persistence.Id;

import mentor.gui.components.swing.entityfinder.ObjectToScreenInterface;

import mentorcore.exceptions.ExceptionService;

import org.hibernate.proxy.HibernateProxy;

public class AtivoToScreenImp implements ObjectToScreenInterface {

    @Override
    public String getLabelIdString(Class entity) throws ExceptionService {
        return "Id.";
    }

    @Override
    public String getLabelNameEntityString(Class entity) throws ExceptionService {
        return getEntityName(entity);
    }

    @Override
    public String getIdString(Object o) throws ExceptionService {
        Equipamento equipamento = (Equipamento) o;
        // A null object or null identificador throws NullPointerException here, not
        // ExceptionService.
        return equipamento.getIdentificador().toString();
    }

    @Override
    public String getNameString(Object o) throws ExceptionService {
        return o.toString();
    }

    // Uses the "name" of a DinamycReportClass annotation when present, else the simple class name
    private String getEntityName(Class c) {
        try {
            for (Annotation an : c.getAnnotations()) {
                // Matching on the annotation type's name needs no import of that type, and the
                // first matching annotation decides the label.
                if (an.annotationType().getName().contains("DinamycReportClass")) {
                    Method m = null;
                    m = an.annotationType().getMethod("name");
                    // If the lookup or call fails, the catch falls back to the simple class name,
                    // as a class with no such annotation also does.
                    return (String) m.invoke(an, (Object[]) null);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return c.getSimpleName();
        }
        return c.getSimpleName();
    }

    // Reads the id from a Hibernate proxy or from the getter annotated with @Id
    private String getEntityId(Object ob) {
        try {
            // For a proxy, the id comes from its lazy initializer rather than from the entity's
            // getters.
            if (ob instanceof HibernateProxy) {
                return ((HibernateProxy) ob).getHibernateLazyInitializer().getIdentifier().toString();
            } else {
                // getDeclaredMethods sees only methods declared on the runtime class itself, so an
                // @Id getter declared on a superclass is not found, and null results.
                Method[] methods = ob.getClass().getDeclaredMethods();
                for (Method method : methods) {
                    for (Annotation annotation : method.getDeclaredAnnotations()) {
                        // The first @Id-annotated method met decides the result, returning null
                        // when its value is null.
                        if (annotation instanceof Id) {
                            Object entity;
                            entity = method.invoke(ob, (Object[]) null);
                            if (entity != null) {
                                return entity.toString();
                            } else {
                                return null;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any reflection failure is printed and reported as null.
            ex.printStackTrace();
            return null;
        }
        return null;
    }
}
