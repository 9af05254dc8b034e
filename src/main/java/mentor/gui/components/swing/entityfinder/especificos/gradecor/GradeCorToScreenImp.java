/*
 * Supplies the texts the finder shows for a grade cor, taken from its product's codes. The id text
 * follows the same option as GradeCorFinderEntityImp. It is the auxiliary code when that code is
 * non-blank and usarCodigoAuxProduto is 1, and otherwise the product's identificador. The entity
 * name label comes from the class's report annotation when one is present.
 */
package mentor.gui.components.swing.entityfinder.especificos.gradecor;

import com.touchcomp.basementor.model.vo.GradeCor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import mentor.gui.components.swing.entityfinder.ObjectToScreenInterface;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

public class GradeCorToScreenImp implements ObjectToScreenInterface {

    @Override
    public String getLabelIdString(Class entity) throws ExceptionService {
        return "Id./Cod. Aux.";
    }

    @Override
    public String getLabelNameEntityString(Class entity) throws ExceptionService {
        return getEntityName(entity);
    }

    @Override
    public String getIdString(Object o) throws ExceptionService {

        GradeCor gradeCor = (GradeCor) o;

        /**
         * Caso o código auxiliar esteja setado e a opção de usar código auxiliar esteja ativa, retorna esse código,
         * caso contrário retorna o identificador
         */
        if (
                gradeCor.getProdutoGrade().getProduto().getCodigoAuxiliar() != null
                        && gradeCor.getProdutoGrade().getProduto().getCodigoAuxiliar().trim().length() > 0
                        && StaticObjects.getOpcoesFaturamento() != null
                        && StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null
                        && StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() == 1) {

            return gradeCor.getProdutoGrade().getProduto().getCodigoAuxiliar();

        }

        return gradeCor.getProdutoGrade().getProduto().getIdentificador().toString();

    }

    @Override
    public String getNameString(Object o) throws ExceptionService {
        return o.toString();
    }

    /**
     * Looks for an annotation whose type name contains DinamycReportClass and reflectively calls
     * its name method. With no such annotation, or on any reflection error after printing the
     * trace, the class's simple name is used.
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
