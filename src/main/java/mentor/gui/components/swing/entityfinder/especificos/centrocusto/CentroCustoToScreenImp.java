/*
 * Supplies the texts the entity finder shows for a centro de custo: fixed labels for the id and
 * the entity name, the entity's codigo as its id text, and its toString as its name. getIdString
 * and getNameString assume a non-null object, and getIdString casts it to CentroCusto, so any
 * other type fails with ClassCastException.
 */
package mentor.gui.components.swing.entityfinder.especificos.centrocusto;

import com.touchcomp.basementor.model.vo.CentroCusto;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import javax.persistence.Id;

import mentor.gui.components.swing.entityfinder.ObjectToScreenInterface;

import mentorcore.exceptions.ExceptionService;

import org.hibernate.proxy.HibernateProxy;

public class CentroCustoToScreenImp implements ObjectToScreenInterface {

    /**
     * The entity class argument is not consulted; the same label is returned for any class.
     */
    @Override
    public String getLabelIdString(Class entity) throws ExceptionService {
        return "Identificador";
    }

    @Override
    public String getLabelNameEntityString(Class entity) throws ExceptionService {
        return "Centro Custo";
    }

    @Override
    public String getIdString(Object o) throws ExceptionService {
        // The codigo, not the database identifier, is shown, matching the codigo property that
        // CentroCustoFinderEntityImp searches on.
        return ((CentroCusto) o).getCodigo();
    }

    @Override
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
            } else {
                Method[] m = ob.getClass().getDeclaredMethods();
                for (Method mt : m) {
                    for (Annotation an : mt.getDeclaredAnnotations()) {
                        if (an instanceof Id) {
                            Object o = mt.invoke(ob, (Object[]) null);
                            if (o != null) {
                                return o.toString();
                            }
                            return null;
                        }
                    }
                }
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
