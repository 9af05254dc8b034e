/*
 * Tells the search field how to show a Veiculo. The id label is "Placa" and the id value is the
 * vehicle's placa, the same text VeiculoFinderEntityImp looks up. The entity label is the name()
 * of a DinamycReportClass annotation read by reflection, with the simple class name as fallback,
 * and the displayed name is toString().
 */
package mentor.gui.components.swing.entityfinder.especificos.veiculo;

import com.touchcomp.basementor.model.vo.Veiculo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import javax.persistence.Id;

import mentor.gui.components.swing.entityfinder.ObjectToScreenInterface;

import mentorcore.exceptions.ExceptionService;

import org.hibernate.proxy.HibernateProxy;

public class VeiculoToScreenImp implements ObjectToScreenInterface {

    public String getLabelIdString(Class entity) throws ExceptionService {
        return "Placa";
    }

    public String getLabelNameEntityString(Class entity) throws ExceptionService {
        return getEntityName(entity);
    }

    public String getIdString(Object o) throws ExceptionService {
        Veiculo veiculo = (Veiculo) o;
        return veiculo.getPlaca();
    }

    public String getNameString(Object o) throws ExceptionService {
        return o.toString();
    }

    private String getEntityName(Class c) {
        try {
            for (Annotation an : c.getAnnotations()) {
                if (an.annotationType().getName().contains("DinamycReportClass")) {
                    Method m = an.annotationType().getMethod("name");
                    return (String) m.invoke(an, (Object[]) null);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return c.getSimpleName();
        }
        return c.getSimpleName();
    }

    private String getEntityId(Object ob) {
        try {
            if (ob instanceof HibernateProxy) {
                return ((HibernateProxy) ob).getHibernateLazyInitializer().getIdentifier().toString();
            }
            Method methods[] = ob.getClass().getDeclaredMethods();
            for (Method method : methods) {
                for (Annotation annotation : method.getDeclaredAnnotations()) {
                    if (annotation instanceof Id) {
                        Object o = method.invoke(ob, (Object[]) null);
                        if (o != null) {
                            return o.toString();
                        } else {
                            return null;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return null;
    }
}
