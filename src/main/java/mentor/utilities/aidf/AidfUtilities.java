/*
 * Builds a JasperReports listing of AIDF items. The filter and report parameters are read from the
 * request, and the item rows are queried with Hibernate. The shared parameter map is then filled
 * with report options and the filter values. Finally the core report service fills the compiled
 * report found at a fixed path under the working directory.
 */
package mentor.utilities.aidf;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.controller.MenuDispatcher;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;

public class AidfUtilities {

    /**
     * The request must carry a non-null defaultParameters map, which is changed in place, and a
     * non-null filtrarData.
     */
    public JasperPrint gerarListagemAidf(CoreRequestContext request) throws ExceptionService {

        Short filtrarData = (Short) request.getAttribute("filtrarData");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        String fecho = (String) request.getAttribute("fecho");
        HashMap defaultParameters = (HashMap) request.getAttribute("defaultParameters");

        List aidfs = findAidfs(filtrarData, dataInicial, dataFinal);

        // Report options are written into the map first, so the filter keys put afterwards take
        // precedence if the same keys appear.
        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", defaultParameters).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

        defaultParameters.put("FILTRAR_DATA", filtrarData);
        defaultParameters.put("DATA_INICIAL", dataInicial);
        defaultParameters.put("DATA_FINAL", dataFinal);
        defaultParameters.put("FECHO", fecho);

        // The path is built from user.dir, so the report is only found when the process starts in
        // the directory that holds reports.
        String path = System.getProperty("user.dir");
        path += File.separator + "reports"
                + File.separator + "mercado"
                + File.separator + "gestaofaturamento"
                + File.separator + "faturamento"
                + File.separator + "aidf"
                + File.separator + "listagens"
                + File.separator + "BEANS_LISTAGEM_AIDF.jasper";

        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", defaultParameters);
        relatorio.setAttribute("dados", aidfs);

        Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
        return (JasperPrint) jasperPrint;
    }

    /**
     * Only filtrarData equal to 1 adds the date filter, and the query text and parameter binding
     * use the same test so they stay in step. A null filtrarData fails when it is unboxed.
     */
    private List findAidfs(Short filtrarData, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "SELECT a.itemAidf FROM Aidf a ";

        if (filtrarData == 1) {
            query += "WHERE a.notaPropria.dataEmissaoNota BETWEEN :dataInicial AND :dataFinal";
        }

        Query q = s.createQuery(query);

        if (filtrarData == 1) {
            // setDate binds date values, and BETWEEN includes both ends of the range.
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
        }

        return q.list();
    }
}
