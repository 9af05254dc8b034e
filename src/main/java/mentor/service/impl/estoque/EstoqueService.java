/*
 * Builds stock reports as JasperPrint objects from request parameters. Each generator method reads
 * its filters by attribute name from the CoreRequestContext and casts them to the expected types.
 * It passes them by position to a report helper, UtilListagemRazaoAnalitico or
 * ListagemPosicaoCriticaEstoque, and returns that helper's result. getReport only builds the path
 * of a compiled report file in the listings directory.
 */
package mentor.service.impl.estoque;

import java.util.Date;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public class EstoqueService extends Service {

    /**
     * The fixed file name is appended directly to CoreReportUtil's listings path, so any separator
     * has to come from getPathListagens.
     */
    public String getReport() {
        return CoreReportUtil.getPathListagens() + "LISTAGEM_DOC_FISCAL_ENTRADA_SAIDA.jasper";
    }

    /**
     * Holds the name of gerarRazaoAnaliticoProdutos.
     */
    public static String GERAR_RELATORIO_RAZAO_ANALITICO = "gerarRazaoAnaliticoProdutos";

    public JasperPrint gerarRazaoAnaliticoProdutos(CoreRequestContext requestContext) throws ExceptionService, ExceptionDatabase {
        // The keys differ from the variable names ('dataIn', 'dataFim'), so callers must set these
        // exact keys. A value of another type fails its cast with ClassCastException.
        Date dataInicial = (Date) requestContext.getAttribute("dataIn");
        Date dataFinal = (Date) requestContext.getAttribute("dataFim");
        Long idInicial = (Long) requestContext.getAttribute("idInicial");
        Long idFinal = (Long) requestContext.getAttribute("idFinal");

        // Each id range comes with a Short flag (filtrarEspecie, filtrarSubEspecie), and both the
        // flag and its bounds are passed to the helper.
        Long idEspecieInicial = (Long) requestContext.getAttribute("idEspecieInicial");
        Long idEspecieFinal = (Long) requestContext.getAttribute("idEspecieFinal");
        Long idSubEspecieInicial = (Long) requestContext.getAttribute("idSubEspecieInicial");
        Long idSubEspecieFinal = (Long) requestContext.getAttribute("idSubEspecieFinal");

        Short filtrarEspecie = (Short) requestContext.getAttribute("filtrarEspecie");
        Short filtrarSubEspecie = (Short) requestContext.getAttribute("filtrarSubEspecie");

        String fecho = (String) requestContext.getAttribute("fecho");
        Short tipoCentroEstoque = (Short) requestContext.getAttribute("tipoCentroEstoque");
        // tipoCarregamento is read as an enum constant, not a number, so callers must store an
        // EnumConstantsSaldoTIPOCARREGAMENTO value under this key.
        EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento = (EnumConstantsSaldoTIPOCARREGAMENTO) requestContext.getAttribute("tipoCarregamento");

        // The argument order differs from the reading order: the ids come before the dates, and
        // tipoCarregamento comes before fecho and tipoCentroEstoque. Keep it in step with
        // gerarRelatorio's parameters when adding filters.
        return new UtilListagemRazaoAnalitico().gerarRelatorio(idInicial, idFinal, dataInicial, dataFinal,
                filtrarEspecie, idEspecieInicial, idEspecieFinal,
                filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal,
                tipoCarregamento, fecho, tipoCentroEstoque);
    }

    public static String GERAR_LISTAGEM_POSICAO_CRITICA_ESTOQUE = "gerarListagemPosicaoCriticaEstoque";

    /**
     * This method declares JRException where the razão report declares ExceptionDatabase.
     */
    public JasperPrint gerarListagemPosicaoCriticaEstoque(CoreRequestContext requestContext) throws JRException, ExceptionService {
        // Reads 29 attributes and passes all 29 on. The key here is 'filtrarSubespecie' with a
        // lower-case e, unlike 'filtrarSubEspecie' in the razão report.
        Date data = (Date) requestContext.getAttribute("data");
        // Product-type bounds are read as Integer, while the other range bounds are Long.
        Integer tipoProdutoInicial = (Integer) requestContext.getAttribute("tipoProdutoInicial");
        Integer tipoProdutoFinal = (Integer) requestContext.getAttribute("tipoProdutoFinal");
        Short tipoRelatorio = (Short) requestContext.getAttribute("tipoRelatorio");
        Short filtrarProduto = (Short) requestContext.getAttribute("filtrarProduto");
        Long produtoInicial = (Long) requestContext.getAttribute("produtoInicial");
        Long produtoFinal = (Long) requestContext.getAttribute("produtoFinal");
        Short filtrarEspecie = (Short) requestContext.getAttribute("filtrarEspecie");
        Long especieInicial = (Long) requestContext.getAttribute("especieInicial");
        Long especieFinal = (Long) requestContext.getAttribute("especieFinal");
        Short filtrarSubespecie = (Short) requestContext.getAttribute("filtrarSubespecie");
        Long subEspecieInicial = (Long) requestContext.getAttribute("subEspecieInicial");
        Long subEspecieFinal = (Long) requestContext.getAttribute("subEspecieFinal");
        Short filtrarCentroEst = (Short) requestContext.getAttribute("filtrarCentroEst");
        Long centroEstInicial = (Long) requestContext.getAttribute("centroEstInicial");
        Long centroEstFinal = (Long) requestContext.getAttribute("centroEstFinal");
        Short filtrarFabricante = (Short) requestContext.getAttribute("filtrarFabricante");
        Long fabricanteInicial = (Long) requestContext.getAttribute("fabricanteInicial");
        Long fabricanteFinal = (Long) requestContext.getAttribute("fabricanteFinal");
        Short filtrarLocalizacao = (Short) requestContext.getAttribute("filtrarLocalizacao");
        Long localizacaoInicial = (Long) requestContext.getAttribute("localizacaoInicial");
        Long localizacaoFinal = (Long) requestContext.getAttribute("localizacaoFinal");
        Long idEmpresa = (Long) requestContext.getAttribute("idEmpresa");
        Short exibirUltCompra = (Short) requestContext.getAttribute("exibirUltCompra");
        Short tipoOrdem = (Short) requestContext.getAttribute("tipoOrdem");
        Short tipoAnaliseSuprir = (Short) requestContext.getAttribute("tipoAnaliseSuprir");
        Short tipoPontoEstoque = (Short) requestContext.getAttribute("tipoPontoEstoque");
        Short tipoCentroEstoque = (Short) requestContext.getAttribute("tipoCentroEstoque");
        Integer opcao = (Integer) requestContext.getAttribute("opcao");

        // Only the product group passes its flag after its bounds (produtoInicial, produtoFinal,
        // filtrarProduto); the other groups pass the flag first. opcao, read last, is passed
        // before exibirUltCompra.
        return new ListagemPosicaoCriticaEstoque().gerarListagemPosicaoCritica(data, produtoInicial, produtoFinal, filtrarProduto,
                filtrarEspecie, especieInicial, especieFinal,
                filtrarSubespecie, subEspecieInicial, subEspecieFinal,
                filtrarCentroEst, centroEstInicial, centroEstFinal,
                filtrarFabricante, fabricanteInicial, fabricanteFinal,
                tipoProdutoInicial, tipoProdutoFinal,
                tipoRelatorio, filtrarLocalizacao, localizacaoInicial,
                localizacaoFinal, idEmpresa, opcao, exibirUltCompra,
                tipoOrdem, tipoAnaliseSuprir, tipoPontoEstoque, tipoCentroEstoque);
    }

}
