/*
 * Serves made-to-order service-order requests. Lookup methods read typed attributes from a
 * CoreRequestContext and pass them to a DAO from DAOFactory. The grade and report methods instead
 * create a fresh Util helper on each call and return its result. Several calls cast the
 * service-order DAO to OrdemServicoProdEncDAO to reach query methods on it. apagarComProducao
 * changes data directly by deleting a production notice and saving the order. Most public String
 * constants hold the name of the method they sit beside.
 */
package mentor.service.impl.ordemservicoprodsobenc;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.dao.impl.OrdemServicoProdEncDAO;
import mentor.dao.impl.SubDivisaoOsProdSobEncDAO;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class OrdemServicoProdSobEncService extends Service {

    public OrdemServicoProdSobEncService() {
    }

    public static final String PROCURAR_EVENTO_OS_ABERTO = "procurarEventoOsAberto";

    public Object procurarEventoOsAberto(CoreRequestContext request) {
        // The factory's DAO is cast to OrdemServicoProdEncDAO to reach this query, and a different
        // class would make the cast throw ClassCastException. The whole request goes to the DAO.
        return ((OrdemServicoProdEncDAO) DAOFactory.getInstance().getOrdemServicoProdSobEncDAO()).procurarEventoOsAberto(request);
    }
    public static final String PROCURAR_SUB_DIV_OS_PRODUCAO = "procuarSubDivOsProducao";
    private static TLogger logger = TLogger.get(OrdemServicoProdSobEncService.class);
    public static final String FIND_GRADE_FOR_PRODUTO = "findGradeForProduto";
    public static final String SAVE_OR_UPDATE = "saveOrUpdate";
    public static final String FIND_GRADES_PEDIDOS_PERIODO = "findGradesPedidosPeriodo";

    /**
     * A new UtilGerarRoteiroProdFormFases is created on each call, so no helper state carries over
     * between requests. The date range and the single SituacaoPedidos reach it unchanged.
     */
    public Object findGradesPedidosPeriodo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Date dataIn = (Date) request.getAttribute("dataInicial");
        Date dataFim = (Date) request.getAttribute("dataFinal");
        SituacaoPedidos sit = (SituacaoPedidos) request.getAttribute("sitPedidos");
        return new UtilGerarRoteiroProdFormFases().getGradesItemPedido(dataIn, dataFim, sit);
    }
    public static final String PROCESSAR_GRADES_PEDIDOS = "processarGradesPedidos";

    /**
     * The cast to a raw List does not check element types, so a list holding the wrong objects
     * fails only inside processarGrades.
     */
    public Object processarGradesPedidos(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List grades = (List) request.getAttribute("gradesPedido");
        SituacaoPedidos sit = (SituacaoPedidos) request.getAttribute("sitPedidos");
        Short criarRotFormAut = (Short) request.getAttribute("criarRotFormAut");
        Short formulacaoLivre = (Short) request.getAttribute("formulacaoLivre");

        return new UtilGerarRoteiroProdFormFases().processarGrades(grades, criarRotFormAut, formulacaoLivre);
    }

    /**
     * Goes to the subdivision DAO, not the service-order DAO, and passes it the whole request.
     */
    public Object procuarSubDivOsProducao(CoreRequestContext request) {
        return DAOFactory.getInstance().getSubDivisaoOsProdSobEncDAO().procurarSubDivOsProducao(request);
    }

    public static final String FIND_PEDIDO_IDENTIFICADOR_OU_NR_PED_CLIENTE = "findPedidoIdentificadorOuNrPedCliente";

    /**
     * Returns the list from the cast service-order DAO. Both the Long id and the customer order
     * number are handed over as read.
     */
    public List findPedidoIdentificadorOuNrPedCliente(CoreRequestContext request) {
        Long identificador = (Long) request.getAttribute("identificador");
        String nrPedidoCliente = (String) request.getAttribute("nrPedidoCliente");
        return ((OrdemServicoProdEncDAO) DAOFactory.getInstance().getOrdemServicoProdSobEncDAO()).findPedidoIdentificadorOuNrPedCliente(identificador, nrPedidoCliente);
    }

    public static final String FIND_OS_CRONOGRAMA_PROD = "findOSCronogramaProducao";

    /**
     * Passes the date range to the cronograma query on the cast service-order DAO.
     */
    public List findOSCronogramaProducao(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        return ((OrdemServicoProdEncDAO) DAOFactory.getInstance().getOrdemServicoProdSobEncDAO()).findOSCronogramaProducao(dataInicial, dataFinal);
    }
    public static final String GERAR_RELATORIO_POS_OS = "gerarRelatorioPosicaoOS";

    /**
     * Report attributes use upper-case keys. The base date, the Short flags and the Long code
     * range all go unchanged to a fresh UtilGerarRelatorioPosOS.
     */
    public Collection gerarRelatorioPosicaoOS(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Date dataBase = (Date) request.getAttribute("DATA_BASE_EXIBIR_DISP");
        Short exibirSomentOsAberto = (Short) request.getAttribute("EXIBIR_SOMENTE_OS_ABERTO");
        Short filtraOS = (Short) request.getAttribute("FILTRAR_OS");
        Long codInicial = (Long) request.getAttribute("CODIGO_OS_INICIAL");
        Long codFinal = (Long) request.getAttribute("CODIGO_OS_FINAL");

        return new UtilGerarRelatorioPosOS().processarGradesPedidosPeriodoSitPedido(dataBase, exibirSomentOsAberto, filtraOS, codInicial, codFinal);
    }
    public static final String GERAR_RELATORIO_POS_CELULA = "gerarRelatorioPosicaoOSCelula";

    /**
     * Uses the same base-date key as the order report but filters by a Long cell range through
     * UtilGerarRelatorioPosOSCelula.
     */
    public Collection gerarRelatorioPosicaoOSCelula(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Date dataBase = (Date) request.getAttribute("DATA_BASE_EXIBIR_DISP");
        Short filtraCelula = (Short) request.getAttribute("FILTRAR_CELULA");
        Long celulaInicial = (Long) request.getAttribute("CELULA_INICIAL");
        Long celulaFinal = (Long) request.getAttribute("CELULA_FINAL");

        return new UtilGerarRelatorioPosOSCelula().processarGradesPedidosPeriodoSitPedido(dataBase, filtraCelula, celulaInicial, celulaFinal);
    }
    public static final String GERAR_RELATORIO_ANALISE_CUSTOS_OS_SOB_ENC = "gerarRelatorioAnaliseCustosOSSobEnc";

    /**
     * Takes the same order-filter keys as gerarRelatorioPosicaoOS except the base date, which this
     * report does not read.
     */
    public Collection gerarRelatorioAnaliseCustosOSSobEnc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Short exibirSomentOsAberto = (Short) request.getAttribute("EXIBIR_SOMENTE_OS_ABERTO");
        Short filtraOS = (Short) request.getAttribute("FILTRAR_OS");
        Long codInicial = (Long) request.getAttribute("CODIGO_OS_INICIAL");
        Long codFinal = (Long) request.getAttribute("CODIGO_OS_FINAL");

        return new UtilGerarRelatorioAnaliseCustoOSEnc().processarAnaliseCustoOSSobEncomenda(exibirSomentOsAberto, filtraOS, codInicial, codFinal);
    }
    public static final String APAGAR_COM_PRODUCAO = "apagarComProducao";

    /**
     * Expects the order under the key os; a null order makes getComunicadoProducao throw
     * NullPointerException. If no notice is linked, the order is returned unchanged and nothing is
     * saved.
     */
    public Object apagarComProducao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        OrdemServicoProdSobEnc vo = (OrdemServicoProdSobEnc) request.getAttribute("os");
        ComunicadoProducao c = vo.getComunicadoProducao();
        if (c != null) {
            // The order drops its link and gets gerarComProd 0 before the notice is deleted, so
            // the order saved next no longer points at the removed notice.
            vo.setComunicadoProducao(null);
            vo.setGerarComProd((short) 0);
            DAOFactory.getInstance().getComunicadoProducaoDAO().delete(c);
            // Uses the DAO uncast, since saveOrUpdate needs no OrdemServicoProdEncDAO method. The
            // entity returned by the save is discarded, and the request's object is returned.
            DAOFactory.getInstance().getOrdemServicoProdSobEncDAO().saveOrUpdate(vo);
        }
        return vo;
    }

    public static final String FIND_SUBDIVISAO_OS_PROD_SOB_ENC_ABERTAS = "findSubdivisaoOSProdSobEncAbertas";

    /**
     * Uses the same date keys as the cronograma query, but is served by the subdivision DAO's
     * open-subdivision lookup.
     */
    public Object findSubdivisaoOSProdSobEncAbertas(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return DAOFactory.getInstance().getSubDivisaoOsProdSobEncDAO().findSubdivisaoOSProdSobEncAbertas(dataInicial, dataFinal);

    }

    public static final String FIND_SUDIVISAO_OS_SOB_ENC_POR_PRODUTO_AND_LOTE = "findOsSobEncPorProdutoAndLote";

    /**
     * Reads the same keys as the production-line service's method of this name but queries the
     * made-to-order subdivision DAO.
     */
    public Object findOsSobEncPorProdutoAndLote(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        String loteFab = (String) request.getAttribute("loteFabricacao");

        return DAOFactory.getInstance().getSubDivisaoOsProdSobEncDAO().findSubdivisaoOsSobEncPorProdutoAndLote(produto, loteFab);

    }
}
