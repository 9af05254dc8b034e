/*
 * Tells the search field how to show a UnidadeFatFornecedor. The id label is "Id. Fornecedor", and
 * the id shown is the linked supplier's identificador rather than the entity's own key, which is
 * the same supplier id the finder in this package accepts. The entity label is the name() of a
 * DinamycReportClass annotation read by reflection, and the displayed name is toString().
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import mentor.gui.components.swing.entityfinder.ObjectToScreenInterface;

import mentorcore.exceptions.ExceptionService;

class UnidadeFatFornecedorToScreenImp implements ObjectToScreenInterface {

    public UnidadeFatFornecedorToScreenImp() {
    }

    public String getLabelIdString(Class entity) throws ExceptionService {        
        return "Id. Fornecedor";
    }

    public String getLabelNameEntityString(Class entity) throws ExceptionService {
        return getEntityName(entity);
    }

    public String getIdString(Object o) throws ExceptionService {
        return ((UnidadeFatFornecedor) o).getFornecedor().getIdentificador().toString();
    }
    
    public String getNameString(Object o) throws ExceptionService {
        return o.toString();
    }

    /**
     * The first annotation whose type name contains "DinamycReportClass" is used, and its name()
     * is invoked reflectively; with no match or a failed call, the class's simple name is
     * returned.
     */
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

}
