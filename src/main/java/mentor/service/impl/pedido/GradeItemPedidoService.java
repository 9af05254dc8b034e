/*
 * Exposes three grade lookups as service methods. Each one takes a CoreRequestContext and
 * delegates to the grade-item-order DAO. Each constant's value equals the name of one of these
 * methods.
 */
package mentor.service.impl.pedido;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GradeItemPedidoService extends Service {

    public static final String FIND_GRADE_ESTNOTA_BY_PRODUTO_EXC_ALL = "findGradeItemEstNotaByProdutoExcAll";
    public static final String FIND_GRADE_PEDIDO_PRINCIPAL_PRODUTO = "findGradePrincipalProduto";
    public static final String FIND_PRIMEIRA_GRADE_PRODUTO = "findPrimeiraGradeProduto";

    /**
     * Passes the whole request context to the DAO unchanged and returns its list.
     */
    public Object findGradeItemEstNotaByProdutoExcAll(CoreRequestContext request) throws ExceptionDatabase, ProdutoSemGradesException, ExceptionService {
        List list = DAOFactory.getInstance().getGradeItemPedidoDAO().findGradeItemPedidoByProdutoExcAll(request);
        return list;
    }

    /**
     * Reads the "produto" attribute as a Produto, so a value of another type throws
     * ClassCastException. It returns the DAO result as is.
     */
    public Object findGradePrincipalProduto(CoreRequestContext request) throws ExceptionDatabase, ProdutoSemGradesException, ExceptionService {
        Produto codigo = (Produto) request.getAttribute("produto");
        return DAOFactory.getInstance().getGradeItemPedidoDAO().findGradePrincipalProduto(codigo);
    }

    /**
     * Works like findGradePrincipalProduto, but asks the DAO for the product's first grade instead
     * of its main one.
     */
    public Object findPrimeiraGradeProduto(CoreRequestContext request) throws ExceptionDatabase, ProdutoSemGradesException, ExceptionService {
        Produto codigo = (Produto) request.getAttribute("produto");
        return DAOFactory.getInstance().getGradeItemPedidoDAO().findPrimeiraGradeProduto(codigo);
    }

}
