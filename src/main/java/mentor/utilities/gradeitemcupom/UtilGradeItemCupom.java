/*
 * Fetches GradeItemCupomFiscal data for a product through the GradeItemCupomFiscal service, each
 * call sending a request context with named attributes and an operation name. Null products are
 * answered locally without calling the service, and service errors are logged and replaced by a
 * new ExceptionService naming the product, without the original as cause.
 */
package mentor.utilities.gradeitemcupom;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class UtilGradeItemCupom {

    protected static final TLogger logger = TLogger.get(UtilGradeItemCupom.class);

    public static List findGradesCupomFiscalExlusiveAll(Produto produto, List grades, boolean setLote, Empresa empresa) throws ProdutoSemGradesException, ExceptionService {
        try {
            // A null product gives an empty list rather than the no-grades exception.
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            // The grades list and empresa go unchanged to the
            // findGradeItemCupomFiscalByProdutoExcAll operation; a null or empty result raises
            // ProdutoSemGradesException.
            request.setAttribute("grades", grades);
            // setLote is sent as the caller passes it.
            request.setAttribute("setLote", setLote);
            request.setAttribute("empresa", empresa);
            List lista = (List) ServiceFactory.getServiceGradeItemCupomFiscal().execute(request, "findGradeItemCupomFiscalByProdutoExcAll");
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    /**
     * Returns null for a null product; otherwise the service's answer is returned as it comes,
     * with no not-found check.
     */
    public static GradeItemCupomFiscal findGradePrincipalProdutoCupom(Produto p) throws ExceptionService {
        try {
            if (p == null) {
                return null;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("produto", p);
            GradeItemCupomFiscal g = (GradeItemCupomFiscal) ServiceFactory.getServiceGradeItemCupomFiscal().execute(r, "findGradePrincipalProdutoCupom");
            return g;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + p.getIdentificador() + " - " + p.getNome());
        }
    }
}
