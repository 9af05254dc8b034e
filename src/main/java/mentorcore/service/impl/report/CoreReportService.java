package mentorcore.service.impl.report;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.opcoesrelatorio.ServiceOpcoesRelatorio;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.query.JRHibernateQueryExecuterFactory;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

/**
 * Fills reports: "path" is the .jasper (a file or a class path resource; the .jrxml beside it is
 * compiled when there is no .jasper) and "parametros" its parameters.
 */
public class CoreReportService extends CoreService {

    /**
     * The report over the records of the "dados" attribute.
     */
    public JasperPrint getJasperPrintDataSource(CoreRequestContext request) throws Exception {
        Collection dados = request.getAttribute("dados");
        Map params = parametros(request);
        return JasperFillManager.fillReport(load(request.getAttribute("path"), params), params,
                new JRBeanCollectionDataSource(dados));
    }

    /**
     * The report over its own HQL query, run on the current session.
     */
    public JasperPrint getJasperPrintHibernate(CoreRequestContext request) throws Exception {
        Map params = parametros(request);
        params.put(JRHibernateQueryExecuterFactory.PARAMETER_HIBERNATE_SESSION, CoreBdUtil.getInstance().getSession());
        return JasperFillManager.fillReport(load(request.getAttribute("path"), params), params);
    }

    /**
     * The report over its own SQL query, run on the connection of the current session.
     */
    public JasperPrint getJasperPrintSQL(CoreRequestContext request) throws Exception {
        Map params = parametros(request);
        JasperReport report = load(request.getAttribute("path"), params);
        return CoreBdUtil.getInstance().getSession().doReturningWork(c -> {
            try {
                return JasperFillManager.fillReport(report, params, c);
            } catch (Exception e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        });
    }

    private static Map parametros(CoreRequestContext request) {
        Map params = request.getAttribute("parametros");
        return params == null ? new HashMap() : params;
    }

    /**
     * The .jasper as it is; the .jrxml with the subreports of the report options placed in its
     * bands.
     */
    private static JasperReport load(String path, Map params) throws Exception {
        InputStream in = open(path);
        if (in != null) {
            try (InputStream jasper = in) {
                return (JasperReport) JRLoader.loadObject(jasper);
            }
        }
        InputStream source = open(path.replaceAll("\\.jasper$", ".jrxml"));
        if (source == null) {
            throw new ExceptionService("Relatório não encontrado: " + path);
        }
        try (InputStream jrxml = source) {
            JasperDesign design = JRXmlLoader.load(jrxml);
            ServiceOpcoesRelatorio.adicionarSubrelatorios(design, params);
            return JasperCompileManager.compileReport(design);
        }
    }

    private static InputStream open(String path) throws Exception {
        File f = new File(path);
        if (f.exists()) {
            return f.toURI().toURL().openStream();
        }
        // A report named under the working directory (user.dir/reports/...) or with a doubled
        // separator is read as the report on the class path.
        String dir = System.getProperty("user.dir");
        if (path.startsWith(dir + File.separator + "reports")) {
            path = path.substring(dir.length());
        }
        path = path.replace(File.separatorChar, '/').replaceAll("/{2,}", "/");
        return CoreReportService.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path);
    }
}
