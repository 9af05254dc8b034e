/*
 * Thin static wrappers around the production-route service's findRoteirosProdAtivos operation.
 * They pass lookup keys as request-context attributes and rewrap any ExceptionService in one with
 * a fixed message that keeps the original as its cause.
 */
package mentor.utilities.roteiroproducao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import java.util.List;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class RoteiroProducaoUtilites {

    /**
     * Passes both the grade/colour and the company, and returns the service's list unchanged.
     */
    public static List findRoteirosProducao(GradeCor grade, Empresa empresa) throws ExceptionService {

        try {

            return (List) ServiceFactory.getRoteiroProducaoService().
                    execute(CoreRequestContext.newInstance().setAttribute("gradeCor", grade).setAttribute("empresa", empresa), "findRoteirosProdAtivos");

        } catch (ExceptionService ex) {
            throw new ExceptionService("Erro ao pesquisar os Roteiros de Produção.", ex);
        }

    }

    /**
     * Queries with the grade/colour only and no company, and takes the first entry as the best
     * route, so the choice depends on the order the service returns.
     */
    public static RoteiroProducao findMelhorRoteiroProducao(GradeCor gradeCor) throws ExceptionService {
        try {

            List roteiros = (List) ServiceFactory.getRoteiroProducaoService().execute(
                    new CoreRequestContext().setAttribute("gradeCor", gradeCor), "findRoteirosProdAtivos");

            if (roteiros.isEmpty()) {
                return null;
            } else {
                return (RoteiroProducao) roteiros.get(0);
            }

        } catch (ExceptionService ex) {
            throw new ExceptionService("Erro ao pesquisar os Roteiros de Produção.", ex);
        }

    }
}
