/*
 * Supplies the text the billing-unit field shows. The id box holds the owning client's identifier
 * rather than the unit's. This matches the "Id. Cliente" label and the client code that
 * UnidadeFatClienteFinderEntityImp accepts, while the name comes from the unit's toString.
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import mentor.gui.components.swing.entityfinder.ObjectToScreenInterface;

import mentorcore.exceptions.ExceptionService;

class UnidadeFatClienteToScreenImp implements ObjectToScreenInterface {

    @Override
    public String getLabelIdString(Class entity) throws ExceptionService {
        return "Id. Cliente";
    }

    @Override
    public String getLabelNameEntityString(Class entity) throws ExceptionService {
        return getEntityName(entity);
    }

    @Override
    public String getIdString(Object o) throws ExceptionService {
        return ((UnidadeFatCliente) o).getCliente().getIdentificador().toString();
    }

    @Override
    public String getNameString(Object o) throws ExceptionService {
        return o.toString();
    }

    private String getEntityName(Class c) {
        try {
            // Looks for an annotation whose type name contains DinamycReportClass and returns its
            // name() value; a reflection error, or no such annotation, gives the class's simple
            // name.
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
}
