/*
 * Loads and totals order-item grades (GradeItemPedido) for a product. It sends a
 * CoreRequestContext with named attributes to the grade item order service, along with the name of
 * the service method to run. The exclusive-all lookup also stamps each returned grade with the
 * current date, the logged-in company from StaticObjects, a zero physical-movement flag and a
 * stock centre resolved through HelperCentroEstoque from the Spring context. Service failures are
 * logged and rethrown as a new ExceptionService that names the product. A null product returns
 * early from both lookups, before any service call.
 */
package mentor.utilities.pedido;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GradeItemPedidoUtilities {

    protected static final TLogger logger = TLogger.get(GradeItemPedidoUtilities.class);

    /**
     * Sums getQuantidade over the list, and a null list gives 0.0; for example, quantities 2.0 and
     * 3.5 give 5.5. Each element needs a non-null quantity, because the sum unboxes it.
     */
    public static Double getQuantidadeTotalGrades(List<GradeItemPedido> grade) {
        Double quantidade = 0.0;
        if (grade == null) {
            return quantidade;
        }
        for (Object o : grade) {
            GradeItemPedido g = (GradeItemPedido) o;
            quantidade += g.getQuantidade();
        }
        return quantidade;
    }

    /**
     * Returns an empty list for a null product and throws ProdutoSemGradesException when the
     * service finds no grades. Otherwise it returns the service's own list after setting the
     * movement fields on each element.
     */
    public static List findGradesItemPedidoExlusiveAll(Produto produto, List grades, boolean setLote,
                                                       NaturezaOperacao nat, UnidadeFatCliente unidade) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList<>();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            // The setLote argument is passed through to the service.
            request.setAttribute("setLote", setLote);
            List<GradeItemPedido> lista = (List) ServiceFactory.getGradeItemPedidoService().execute(request, "findGradeItemEstNotaByProdutoExcAll");
            // A null result and an empty list are handled alike, and the message names the
            // product's identifier and name.
            if (lista == null || lista.isEmpty()) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades ou grades inativas!");
            }
            HelperCentroEstoque helper = Context.get(HelperCentroEstoque.class);
            CentroEstoque cc = null;
            // The stock centre is resolved only when both the nature of operation and the billing
            // unit are given; otherwise every grade gets a null centre.
            if (nat != null && unidade != null) {
                cc = helper.getCentroEstoque(StaticObjects.getOpcoesEstoque(true), StaticObjects.getLogedEmpresa(), produto, StaticObjects.getUsuario(), nat, unidade);
            }
            // Every grade in the list gets the same centre instance, but a new Date is created for
            // each element.
            for (GradeItemPedido gradeItemPedido : lista) {
                gradeItemPedido.setDataMovimentacao(new Date());
                gradeItemPedido.setEmpresa(StaticObjects.getLogedEmpresa());
                gradeItemPedido.setMovimentacaoFisica((short) 0);
                gradeItemPedido.setCentroEstoque(cc);
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    /**
     * Returns null for a null product; otherwise it returns the service result as is, with no
     * stamping or emptiness check.
     */
    public static GradeItemPedido findGradePrincipal(Produto produto) throws ExceptionService {
        try {
            if (produto == null) {
                return null;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("produto", produto);
            GradeItemPedido g = (GradeItemPedido) ServiceFactory.getGradeItemPedidoService().execute(r, "findGradePrincipalProduto");
            return g;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

}
