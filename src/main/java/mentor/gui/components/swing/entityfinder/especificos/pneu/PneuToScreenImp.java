/*
 * Supplies the texts the tyre search field shows. It switches between fire number and identifier
 * using the same maintenance option flag that PneuFinderEntityImp uses for lookup. The entity
 * label is read through reflection from a report annotation on the class when one is present.
 */
package mentor.gui.components.swing.entityfinder.especificos.pneu;

import com.touchcomp.basementor.model.vo.Pneu;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import javax.persistence.Id;

import mentor.gui.components.swing.entityfinder.ObjectToScreenInterface;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.hibernate.proxy.HibernateProxy;

public class PneuToScreenImp implements ObjectToScreenInterface {

    @Override
    public String getLabelIdString(Class entity) throws ExceptionService {
        // This label is used only when the options exist and utilizarNumFogo is 1.
        if ((StaticObjects.getOpcoesManutencEquip() != null) && (StaticObjects.getOpcoesManutencEquip().getUtilizarNumFogo() != null) && (StaticObjects.getOpcoesManutencEquip().getUtilizarNumFogo() == (short) 1)) {
            return "Numero Fogo";
        }
        return "Identificador";
    }

    @Override
    public String getLabelNameEntityString(Class entity) throws ExceptionService {
        return getEntityName(entity);
    }

    @Override
    public String getIdString(Object o) throws ExceptionService {
        Pneu pneu = (Pneu) o;
        // The fire number is shown only when the option is on and the number is non-blank.
        // Otherwise, as for a tyre whose numeroFogo is "  ", the identifier is shown, which then
        // must not be null.
        if ((pneu.getNumeroFogo() != null) && (pneu.getNumeroFogo().trim().length() > 0) && (StaticObjects.getOpcoesManutencEquip() != null) && (StaticObjects.getOpcoesManutencEquip().getUtilizarNumFogo() != null) && (StaticObjects.getOpcoesManutencEquip().getUtilizarNumFogo() == (short) 1)) {
            return pneu.getNumeroFogo();
        }
        return pneu.getIdentificador().toString();
    }

    @Override
    public String getNameString(Object o) throws ExceptionService {
        return o.toString();
    }

    private String getEntityName(Class c) {
        try {
            // Matches the annotation by a type name containing DinamycReportClass and calls its
            // name() method through reflection; the first match wins.
            for (Annotation an : c.getAnnotations()) {
                if (an.annotationType().getName().contains("DinamycReportClass")) {
                    Method m = an.annotationType().getMethod("name");
                    return (String) m.invoke(an, (Object[]) null);
                }
            }
        } catch (Exception ex) {
            // Any reflection failure, such as an annotation without name(), is printed and the
            // simple class name is used instead, the same result as when no annotation matches.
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
            Method[] methods = ob.getClass().getDeclaredMethods();
            for (Method method : methods) {
                for (Annotation annotation : method.getDeclaredAnnotations()) {
                    if (annotation instanceof Id) {
                        Object entity = method.invoke(ob, (Object[]) null);
                        if (entity != null) {
                            return entity.toString();
                        }
                        return null;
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
