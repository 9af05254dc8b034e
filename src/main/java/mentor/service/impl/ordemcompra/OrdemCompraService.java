/*
 * Exposes purchase-order queries and inconsistency reports as named operations that each take a
 * CoreRequestContext. Each public static String constant equals the name of the method that
 * follows it. The methods read named attributes from the request, cast them to the expected types,
 * and pass them to the purchase-order DAO. The three Jasper report methods instead pass them to
 * UtilInconsistenciaOrdemCompra. No state is kept between calls.
 */
package mentor.service.impl.ordemcompra;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Service que realiza as pesquisas das ordens de compra
 *
 */
public class OrdemCompraService extends Service {

    /**
     * The value matches the method name below; every constant in this class pairs with the method
     * that follows it.
     */
    public static String FIND_ORDEM_COMPRAS_ABERTAS = "findOrdemComprasAbertas";

    /**
     * The whole request goes to the DAO, so the filter attributes it reads are decided there
     * rather than here.
     */
    public Object findOrdemComprasAbertas(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List objects = DAOFactory.getInstance().getOrdemCompraDAO().findOrdensComprasAbertas(request);
        return objects;
    }

    public static String GET_JASPER_NOTA_TERCEIROS_SEM_ORDEM_COMPRA = "getJasperNotasSemOrdemCompra";

    /**
     * Reads dataInicial, dataFinal, idEmpresa and fecho; an attribute stored with another type
     * fails its cast with ClassCastException.
     */
    public JasperPrint getJasperNotasSemOrdemCompra(CoreRequestContext request) throws ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        String fecho = (String) request.getAttribute("fecho");

        return UtilInconsistenciaOrdemCompra.getJasperNotasSemOrdemCompra(dataInicial, dataFinal, idEmpresa, fecho);
    }

    public static String GET_JASPER_ORDENS_COMPRA_SEM_COTACOES = "getJasperOrdensCompraSemCotacaoes";

    /**
     * Takes the same four attributes as the notes report; only the query and the template behind
     * the helper differ.
     */
    public JasperPrint getJasperOrdensCompraSemCotacaoes(CoreRequestContext request) throws ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        String fecho = (String) request.getAttribute("fecho");

        return UtilInconsistenciaOrdemCompra.getJasperOrdensCompraSemCotacao(dataInicial, dataFinal, idEmpresa, fecho);
    }

    public static String GET_JASPER_ORDENS_COMPRA_AQUISICAO_PREFERENCIAL = "getJasperOrdensCompraAquisicaoPreferencial";

    /**
     * Unlike the other two report methods, this one also declares ExceptionDatabase in its throws
     * clause.
     */
    public JasperPrint getJasperOrdensCompraAquisicaoPreferencial(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        String fecho = (String) request.getAttribute("fecho");

        return UtilInconsistenciaOrdemCompra.getJasperOrdensCompraAquisicaoPreferencial(dataInicial, dataFinal, idEmpresa, fecho);
    }

    public static String QTDE_ITENS_ORDENS_ABERTAS = "qtdeItensOrdensAbertas";

    /**
     * Passes produto and gradeCor from the request to the DAO and returns its Double as it comes.
     */
    public Double qtdeItensOrdensAbertas(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        GradeCor gradeCor = (GradeCor) request.getAttribute("gradeCor");
        return DAOFactory.getInstance().getOrdemCompraDAO().qtdeItensOrdensAbertas(produto, gradeCor);
    }

    public static String FIND_QTD_RECEPCIONADA = "findQtdRecepcionada";

    public Object findQtdRecepcionada(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // The attribute key is gradeRecepcao, which differs from this operation's name.
        GradeItemRecepcaoMercadorias g = (GradeItemRecepcaoMercadorias) request.getAttribute("gradeRecepcao");
        return DAOFactory.getInstance().getOrdemCompraDAO().qtdeItensRecepcionado(g);
    }

    public static String FIND_ORDEM_COMPRAS_ABERTAS_POR_PRODUTO = "findOrdensComprasAbertasPorProduto";

    public Object findOrdensComprasAbertasPorProduto(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Produto produto = (Produto) request.getAttribute("produto");
        // The values are read in one order but passed to the DAO as fornecedor, produto, empresa.
        List objects = DAOFactory.getInstance().getOrdemCompraDAO().findOrdensComprasAbertasPorProduto(fornecedor, produto, empresa);
        return objects;
    }

    public static String FIND_ORDEM_COMPRA_ABERTA_POR_NR_SEQUENCIAL_AND_NR_ORDEM = "findOrdemCompraAbertaPorNrSequencialAndNrOrdem";

    public Object findOrdemCompraAbertaPorNrSequencialAndNrOrdem(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // nrOrdem must be stored as a Long and nrSequencial as an Integer; an Integer under
        // nrOrdem, for example, fails the cast.
        Long nrOrdemCompra = (Long) request.getAttribute("nrOrdem");
        Integer nrSequencial = (Integer) request.getAttribute("nrSequencial");
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getOrdemCompraDAO().findOrdemCompraAbertaPorNrSequencialAndNrOrdem(nrOrdemCompra, nrSequencial, fornecedor, empresa);
    }

    public static String FIND_GRADES_ORDEM_COMPRAS_ABERTAS = "findGradesOrdemComprasAbertas";

    public Object findGradesOrdemComprasAbertas(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List objects = DAOFactory.getInstance().getOrdemCompraDAO().findGradesOrdensComprasAbertas(request);
        return objects;
    }

    public static String PESQUISAR_ULTIMOS_PRECOS_COMPRA = "pesquisarUltimosPrecoCompra";

    public Object pesquisarUltimosPrecoCompra(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        // The number of prices to fetch is read from qtdeItensPesquisados and must be a Short, not
        // an Integer.
        Short qtde = (Short) request.getAttribute("qtdeItensPesquisados");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getOrdemCompraDAO().pesquisarUltimosPrecoCompra(produto, qtde, empresa);
    }

    public static String FIND_ORDEM_COMPRAS_ABERTAS_POR_PRODUTO_SEM_FORNECEDOR = "findOrdensComprasAbertasPorProdutoSemFornecedor";

    /**
     * Same lookup as the per-product search but without a supplier argument; it is the only method
     * here with a typed List return.
     */
    public List<OrdemCompra> findOrdensComprasAbertasPorProdutoSemFornecedor(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Produto produto = (Produto) request.getAttribute("produto");
        return DAOFactory.getInstance().getOrdemCompraDAO().findOrdensComprasAbertasPorProdutoSemFornecedor(produto, empresa);
    }
}
