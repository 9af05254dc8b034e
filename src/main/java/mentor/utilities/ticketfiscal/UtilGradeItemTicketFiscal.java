/*
 * Fetches a product's grade entries for fiscal ticket items by passing a request context to the
 * ticket fiscal service. Both methods return an empty list for a null product. They raise
 * ProdutoSemGradesException when the service returns null or an empty list. Service errors are
 * logged and rewrapped with the product's id and name.
 */
package mentor.utilities.ticketfiscal;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class UtilGradeItemTicketFiscal {

    protected static final TLogger logger = TLogger.get(UtilGradeItemTicketFiscal.class);

    /**
     * setLote is forwarded to the service under the attribute of the same name, and the list is
     * returned as the service built it.
     */
    public static List findGradesTicketFiscal(Produto produto, boolean setLote) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("setLote", setLote);
            List lista = (List) ServiceFactory.getTicketFiscalService().execute(request, "findGradeItemTicketFiscalByProduto");
            // Null and empty results are treated alike, so a caller never receives an empty list
            // for a non-null product.
            if (lista == null || lista.isEmpty()) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    /**
     * Sends the given grades under the grades attribute to a separate service operation, with
     * setLote fixed at false.
     */
    public static List findGradesTicketFiscalExlusiveAll(Produto produto, List grades, boolean setLote) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            request.setAttribute("setLote", false);
            List lista = (List) ServiceFactory.getTicketFiscalService().execute(request, "findGradeItemTicketByProdutoExcAll");
            if (lista == null || lista.isEmpty()) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }
}
