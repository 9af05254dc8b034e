/*
 * Fetches the balance-setup grade items of a product by passing the product, candidate grades, lot
 * flag and company to a service operation through a request context, then initializing the
 * returned entities through their DAO. A null or empty result is treated as an error, so a call
 * that returns normally for a non-null product always yields at least one item. A null product
 * short-circuits to an empty list without touching the service.
 */
package mentor.utilities.implantacaosaldo;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GradeItemImpSaldoUtilities {

    protected static final TLogger logger = TLogger.get(GradeItemImpSaldoUtilities.class);

    public static List findGradesImplSaldoExlusive(Produto produto, List grades, boolean setLote, Empresa empresa) throws ProdutoSemGradesException,ExceptionService {
        // Name of the service operation to run, passed to execute together with the request.
        final String nomeMetodo = "findGradeItemImpSaldoByProdutoExc";
        try {
            if (produto == null) {
                return new ArrayList();
            } else {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("produto", produto);
                request.setAttribute("grades", grades);
                request.setAttribute("setLote", setLote);
                request.setAttribute("empresa", empresa);

                List lista = (List) ServiceFactory.getServiceGradeItemImpSaldo().execute(request, nomeMetodo);
                Service.initialize(DAOFactory.getInstance().getGradeItemImpSaldoDAO(), lista, 1);
                // Checked after initialize, so an empty list still goes through the DAO call
                // before the exception is thrown.
                if (lista == null || lista.isEmpty()) {
                    throw new ProdutoSemGradesException("Produto" + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
                }
                return lista;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Uses produto safely here because the null case returns before any service call can
            // fail.
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }
}
