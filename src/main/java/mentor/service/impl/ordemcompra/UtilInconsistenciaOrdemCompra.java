/*
 * Builds three purchase-order inconsistency listings as JasperPrint objects: third-party notes
 * without an order, orders without quotations, and orders with preferential acquisition. Each
 * method runs the same sequence. It fetches rows as a list of HashMaps from a DAO for the period
 * and company, then starts from the logged company's default report parameters. It adds the period
 * and closing text and lets the report-options service adjust the parameters for the menu node
 * currently selected. Finally it fills a template under the reports path through the core report
 * service.
 */
package mentor.service.impl.ordemcompra;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class UtilInconsistenciaOrdemCompra {

    // Método que gera o jasper de notas de terceiros sem ordem de negociação

    static JasperPrint getJasperNotasSemOrdemCompra(Date dataInicial, Date dataFinal, Long idEmpresa, String fecho) throws ExceptionService {

        List<HashMap> notas = DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findNotaSemOrdemCompra(dataInicial, dataFinal, idEmpresa);
        // The default parameters are cast to HashMap, so the report utility must return that
        // concrete type.
        HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        params.put("FECHO", fecho);
        // Runs after the period and FECHO are put, so the options service receives the complete
        // map. Its result also depends on the node selected in the menu at call time.
        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        // Built with File.separator so it resolves on any platform; the template must exist under
        // suprimentos/gestaodecompras/listagens/listageminconsistenciaordemcompra.
        String path = CoreReportUtil.getPathReports() + File.separator + "suprimentos" + File.separator + "gestaodecompras" + File.separator + "listagens" + File.separator + "listageminconsistenciaordemcompra" + File.separator + "LISTAGEM_INCONSISTENCIA_ORDEM_COMPRA_NOTAS_SEM_ORDEM_COMPRA.jasper";
        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", params);
        relatorio.setAttribute("dados", notas);
        // The path, parametros and dados attributes set above are what the report call gets, with
        // each HashMap row serving as one record of the data source.
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
    }


    // Método que gera o jasper de ordens de negociação sem cotacoes

    static JasperPrint getJasperOrdensCompraSemCotacao(Date dataInicial, Date dataFinal, Long idEmpresa, String fecho) throws ExceptionService {

        // Same flow as the notes listing, but rows come from the order DAO and the SEM_COTACAO
        // template is used.
        List<HashMap> ordensCompra = DAOFactory.getInstance().getOrdemCompraDAO().findOrdemComprasSemCotacoes(dataInicial, dataFinal, idEmpresa);
        HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        params.put("FECHO", fecho);
        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        String path = CoreReportUtil.getPathReports() + File.separator + "suprimentos" + File.separator + "gestaodecompras" + File.separator + "listagens" + File.separator + "listageminconsistenciaordemcompra" + File.separator + "LISTAGEM_INCONSISTENCIA_ORDEM_COMPRA_SEM_COTACAO.jasper";
        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", params);
        relatorio.setAttribute("dados", ordensCompra);
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
    }

    // Método que gera o jasper de ordens de compra com aquisição preferencial

    static JasperPrint getJasperOrdensCompraAquisicaoPreferencial(Date dataInicial, Date dataFinal, Long idEmpresa, String fecho) throws ExceptionService {

        // Only the DAO query and the template name differ from the other two listings, so a change
        // to the shared steps has to be repeated in all three.
        List<HashMap> ordensCompra = DAOFactory.getInstance().getOrdemCompraDAO().findOrdensCompraComAquisicaoPreferencial(dataInicial, dataFinal, idEmpresa);
        HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        params.put("FECHO", fecho);
        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        String path = CoreReportUtil.getPathReports() + File.separator + "suprimentos" + File.separator + "gestaodecompras" + File.separator + "listagens" + File.separator + "listageminconsistenciaordemcompra" + File.separator + "LISTAGEM_INCONSISTENCIA_ORDEM_COMPRA_COM_AQUISICAO_PREFERENCIAL.jasper";
        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", params);
        relatorio.setAttribute("dados", ordensCompra);
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
    }


}
