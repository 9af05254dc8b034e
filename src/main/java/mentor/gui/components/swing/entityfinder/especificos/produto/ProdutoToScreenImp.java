/*
 * Supplies the text the product field shows: the labels, the code in the id box and the product's
 * name. getIdString mirrors ProdutoFinderEntityImp. It shows the auxiliary code when the billing
 * option to use it equals 1, so the displayed code is the one that lookup accepts, and shows the
 * identifier otherwise. The entity label comes from an annotation read by reflection.
 */
package mentor.gui.components.swing.entityfinder.especificos.produto;

import com.touchcomp.basementor.model.vo.Produto;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import javax.persistence.Id;

import mentor.gui.components.swing.entityfinder.ObjectToScreenInterface;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.hibernate.proxy.HibernateProxy;

public class ProdutoToScreenImp implements ObjectToScreenInterface {

    @Override
    public String getLabelIdString(Class entity) throws ExceptionService {
        // One label covers both codes because either may appear in the id box, depending on the
        // billing option.
        return "Id./Cod. Aux.";
    }

    @Override
    public String getLabelNameEntityString(Class entity) throws ExceptionService {
        return getEntityName(entity);
    }

    @Override
    public String getIdString(Object o) throws ExceptionService {
        Produto produto = (Produto) o;
        // A blank code counts as absent: "  " trims to length 0, so the identifier is shown even
        // with the option on.
        if ((produto.getCodigoAuxiliar() != null)
                && (produto.getCodigoAuxiliar().trim().length() > 0)
                && (StaticObjects.getOpcoesFaturamento() != null)
                && (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null)
                && (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() == 1)) {
            return produto.getCodigoAuxiliar();
        }
        return produto.getIdentificador().toString();
    }

    @Override
    public String getNameString(Object o) throws ExceptionService {
        return o.toString();
    }

    private String getEntityName(Class c) {
        try {
            // Matches the annotation by type name rather than by class and calls its name()
            // reflectively. Any reflection failure is printed and the class's simple name is
            // returned, which is also the result when no such annotation exists.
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
            if ((ob instanceof HibernateProxy)) {
                return ((HibernateProxy) ob).getHibernateLazyInitializer().getIdentifier().toString();
            }
            Method[] methods = ob.getClass().getDeclaredMethods();
            for (Method method : methods) {
                for (Annotation annotation : method.getDeclaredAnnotations()) {
                    if ((annotation instanceof Id)) {
                        Object entity = method.invoke(ob, (Object[]) null);
                        if (entity != null) {
                            return entity.toString();
                        }
                        return null;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
