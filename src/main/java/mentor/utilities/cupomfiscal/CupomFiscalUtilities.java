/*
 * Fetches a product's stock grades for a fiscal receipt. It passes the product, the candidate
 * grade list and the lot flag to the cupom fiscal service under the operation name
 * findGradeItemCupomFiscalByProdutoExcAll. An empty answer is turned into
 * ProdutoSemGradesException.
 */
package mentor.utilities.cupomfiscal;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class CupomFiscalUtilities {

    protected static final TLogger logger = TLogger.get(CupomFiscalUtilities.class);

    /**
     * A null product returns a new empty list without calling the service, so callers can't tell
     * it apart from a product with no grades by the list alone.
     */
    public static List findGradesCupomFiscalExlusiveAll(Produto produto, List grades, boolean setLote) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            // The attribute keys must match the names the service reads.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            // The setLote parameter is passed on to the service.
            request.setAttribute("setLote", setLote);
            List lista = (List) ServiceFactory.getCupomFiscalService().execute(request, "findGradeItemCupomFiscalByProdutoExcAll");
            // A null result and an empty list both count as a product with no grades.
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // produto is non-null here because the null case returns before any service call.
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }
}
