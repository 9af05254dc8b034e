/*
 * Gives the finder its labels and a record's texts: the entity label comes from the name() of an
 * annotation whose type name contains DinamycReportClass, else the simple class name, and the id
 * is read from a Hibernate proxy's initializer or from the first @Id getter or field found by
 * reflection.
 */
package mentor.gui.components.swing.entityfinder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import javax.persistence.Id;

import mentorcore.exceptions.ExceptionService;

import org.hibernate.proxy.HibernateProxy;

/**
 * Shows a record by its id (the property marked @Id) and its text; the entity is named by the
 * name of its DinamycReportClass annotation, or by its class.
 */
public class ObjectToScreenDefaultImp implements ObjectToScreenInterface {

    @Override
    public String getLabelIdString(Class entity) throws ExceptionService {
        // The same label for every entity; the argument is not read.
        return "Identificador";
    }

    @Override
    public String getLabelNameEntityString(Class entity) throws ExceptionService {
        if (entity == null) {
            throw new ExceptionService("Entidade não informada.");
        }
        try {
            // Annotations are matched by a type name containing the text, and the first match's
            // name() is read reflectively.
            for (Annotation an : entity.getAnnotations()) {
                if (an.annotationType().getName().contains("DinamycReportClass")) {
                    return (String) an.annotationType().getMethod("name").invoke(an);
                }
            }
        } catch (ReflectiveOperationException ex) {
            throw new ExceptionService("Erro ao ler o nome da entidade " + entity.getSimpleName() + ".", ex);
        }
        // With no such annotation the simple name is used, such as Produto.
        return entity.getSimpleName();
    }

    @Override
    public String getIdString(Object o) throws ExceptionService {
        if (o == null) {
            return null;
        }
        if (o instanceof HibernateProxy) {
            // A proxy's id comes from its initializer, not from reflection on the proxy class.
            Object id = ((HibernateProxy) o).getHibernateLazyInitializer().getIdentifier();
            return id != null ? id.toString() : null;
        }
        try {
            // Searches the class, then each superclass up to Object; within a class an @Id getter
            // wins over an @Id field.
            for (Class c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(Id.class) && m.getParameterCount() == 0) {
                        // Lets a non-public getter or field be read.
                        m.setAccessible(true);
                        Object id = m.invoke(o);
                        return id != null ? id.toString() : null;
                    }
                }
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (f.isAnnotationPresent(Id.class)) {
                        f.setAccessible(true);
                        Object id = f.get(o);
                        return id != null ? id.toString() : null;
                    }
                }
            }
        } catch (ReflectiveOperationException ex) {
            throw new ExceptionService("Erro ao ler o identificador de " + o.getClass().getSimpleName() + ".", ex);
        }
        // With no @Id anywhere in the hierarchy the result is null.
        return null;
    }

    @Override
    public String getNameString(Object o) throws ExceptionService {
        return o != null ? o.toString() : null;
    }
}
