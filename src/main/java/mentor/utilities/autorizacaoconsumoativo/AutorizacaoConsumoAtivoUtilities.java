/*
 * Sends requests for AutConsumoAtivo records and product grades to back-end services and shapes
 * the results. Each public method puts its input into a new CoreRequestContext under a fixed
 * attribute name, runs a named operation on a service from ServiceFactory and casts the returned
 * Object to the expected type. The grade lookup adds checks: a null product gives an empty list, a
 * product with no GradeCor rows raises ProdutoSemGradesException, and each GradeCor found is
 * wrapped in a new GradeItemAutConsumoAtivo.
 */
package mentor.utilities.autorizacaoconsumoativo;

import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class AutorizacaoConsumoAtivoUtilities {

    private static final TLogger logger = TLogger.get(AutorizacaoConsumoAtivoUtilities.class);

    public static List<AutConsumoAtivo> findConsumosPorNrDocOrigem(Long numDocOrigem) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("numDocOrigem", numDocOrigem);
        return (List<AutConsumoAtivo>) ServiceFactory.getServiceAutorizacaoConsumoAtivo().execute(request, "findConsumosPorNrDocOrigem");
    }

    public static AutConsumoAtivo saveConsumo(AutConsumoAtivo consumoAtivo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("consumoAtivo", consumoAtivo);
        return (AutConsumoAtivo) ServiceFactory.getServiceAutorizacaoConsumoAtivo().execute(request, "saveConsumoAtivo");
    }

    /**
     * Keeps the order of the input list and makes one GradeItemAutConsumoAtivo per GradeCor, so an
     * empty input gives an empty list.
     */
    private static List<GradeItemAutConsumoAtivo> buildGradeItemConsumoAtivo(List<GradeCor> listGradeCor) {
        List<GradeItemAutConsumoAtivo> gradesToReturn = new ArrayList<>();
        for (GradeCor g : listGradeCor) {
            GradeItemAutConsumoAtivo grade = new GradeItemAutConsumoAtivo(g);
            gradesToReturn.add(grade);
        }
        return gradesToReturn;
    }

    public static List<GradeItemAutConsumoAtivo> findGradesItemConsumoExclusiveAll(Produto produto, CentroEstoque centroEstoque, Date dataMovimentacao) throws ExceptionService, ProdutoSemGradesException {
        try {
            // A null product returns before any service call, so the catch block below never sees
            // a null produto.
            if (produto == null) {
                return new ArrayList<>();
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("idProduto", produto.getIdentificador());
            List<GradeCor> listGradeCor = (List<GradeCor>) ServiceFactory.getServiceGradeCor().execute(r, "findGradeCor");
            // A null and an empty service result are treated alike, so a non-null product never
            // yields an empty list from this method.
            if (listGradeCor == null || listGradeCor.isEmpty()) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return buildGradeItemConsumoAtivo(listGradeCor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

}
