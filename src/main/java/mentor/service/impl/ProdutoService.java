package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.produto.ProdutoUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

public class ProdutoService extends Service {

    private static final TLogger logger = TLogger.get(ProdutoService.class);

    public static final String FIND_PRODUTO_COD_BARRA = "findProdutoCodBarra";
    public static final String DELETAR_PRODUTO = "deletarProduto";
    public static final String FIND_PRODUTOS_PARA_EXPORTACAO = "findProdutosParaExportacao";
    public static final String GERAR_LISTAGEM_VENDAS_PRODUTO = "gerarListagemVendasProduto";
    public static final String GET_LOCALIZACAO_PRODUTO = "getLocalizacaoProduto";

    public Produto findProdutoCodBarra(CoreRequestContext request) throws ExceptionService {
        String codBarras = (String) request.getAttribute("codigoBarra");
        return (Produto) DAOFactory.getInstance().getProdutoDAO().findProdutoPorCodigoBarras(codBarras);
    }

    /**
     * Only builds a local map of the two ids and returns true; the map is not used after that.
     */
    public Object gerarRelatorioRazaoAnalitico(CoreRequestContext request) throws ExceptionDatabase, ExceptionService, SQLException {
        Long idInicial = (Long) request.getAttribute("idInicial");
        Long idFinal = (Long) request.getAttribute("idFinal");
        HashMap parametros = new HashMap();

        parametros.put("ID_INICIAL", idInicial);
        parametros.put("ID_FINAL", idFinal);

        return true;
    }

    public Object deletarProduto(CoreRequestContext request) throws ExceptionService {
        Produto produto = (Produto) request.getAttribute("produto");
        // Logs of the product are deleted before the product, matching the order used for deleting
        // a person.
        DAOFactory.getInstance().getProdutoDAO().deleteLogsProduto(produto);
        simpleDelete(DAOFactory.getInstance().getProdutoDAO(), produto);
        return null;
    }

    public List findProdutosParaExportacao(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getProdutoDAO().findProdutosParaExportacao();
    }

    public JasperPrint gerarListagemVendasProduto(CoreRequestContext request) throws ExceptionService {
        Short filtrarData = (Short) request.getAttribute("FILTRAR_DATA");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Short filtrarProduto = (Short) request.getAttribute("FILTRAR_PRODUTO");
        Long produtoInicial = (Long) request.getAttribute("ID_PRODUTO_INICIAL");
        Long produtoFinal = (Long) request.getAttribute("ID_PRODUTO_FINAL");
        Short filtrarEspecie = (Short) request.getAttribute("FILTRAR_ESPECIE");
        Long especieInicial = (Long) request.getAttribute("ID_ESPECIE_INICIAL");
        Long especieFinal = (Long) request.getAttribute("ID_ESPECIE_FINAL");
        Short filtrarSubEspecie = (Short) request.getAttribute("FILTRAR_SUB_ESPECIE");
        Long subEspecieInicial = (Long) request.getAttribute("ID_SUB_ESPECIE_INICIAL");
        Long subEspecieFinal = (Long) request.getAttribute("ID_SUB_ESPECIE_FINAL");
        Short filtrarFabricante = (Short) request.getAttribute("FILTRAR_FABRICANTE");
        Long fabricanteInicial = (Long) request.getAttribute("ID_FABRICANTE_INICIAL");
        Long fabricanteFinal = (Long) request.getAttribute("ID_FABRICANTE_FINAL");
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA");
        Short exibirEspecie = (Short) request.getAttribute("EXIBIR_ESPECIE");
        Short exibirNotas = (Short) request.getAttribute("EXIBIR_NOTAS");
        Short notasAutorizadas = (Short) request.getAttribute("NOTAS_AUTORIZADAS");
        Short exibirGrafico = (Short) request.getAttribute("PRINT_GRAPHIC");
        Short filtrarReceitaVenda = (Short) request.getAttribute("RECEITA_VENDA");
        String fecho = (String) request.getAttribute("FECHO");
        // Unboxed into int, so a missing "ORDENACAO" attribute throws NullPointerException; the
        // other filters may be null.
        int ordenacao = (Integer) request.getAttribute("ORDENACAO");

        // Argument order matters: notasAutorizadas is passed after filtrarReceitaVenda, not in the
        // order the values were read.
        return new ProdutoUtilities().gerarListagemVendasProduto(filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEspecie, especieInicial, especieFinal, filtrarSubEspecie, subEspecieInicial, subEspecieFinal, filtrarFabricante, fabricanteInicial, fabricanteFinal, empresa, exibirEspecie, exibirNotas, exibirGrafico, filtrarReceitaVenda, notasAutorizadas, fecho, ordenacao);
    }

    /**
     * Finds the location of the product within the given stock centre; both come from the request
     * unchecked.
     */
    public Localizacao getLocalizacaoProduto(CoreRequestContext request){
        Produto produto = (Produto) request.getAttribute("produto");
        CentroEstoque centroEstoque = (CentroEstoque) request.getAttribute("centroEstoque");
        return DAOFactory.getInstance().getProdutoDAO().buscarLocalizacaoProduto(produto, centroEstoque);
    }

}
