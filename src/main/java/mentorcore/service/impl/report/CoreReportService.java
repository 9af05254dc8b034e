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

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.query.JRHibernateQueryExecuterFactory;
import net.sf.jasperreports.engine.util.JRLoader;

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
        return JasperFillManager.fillReport(load(request.getAttribute("path")), parametros(request),
                new JRBeanCollectionDataSource(dados));
    }

    /**
     * The report over its own HQL query, run on the current session.
     */
    public JasperPrint getJasperPrintHibernate(CoreRequestContext request) throws Exception {
        Map params = parametros(request);
        params.put(JRHibernateQueryExecuterFactory.PARAMETER_HIBERNATE_SESSION, CoreBdUtil.getInstance().getSession());
        return JasperFillManager.fillReport(load(request.getAttribute("path")), params);
    }

    /**
     * The report over its own SQL query, run on the connection of the current session.
     */
    public JasperPrint getJasperPrintSQL(CoreRequestContext request) throws Exception {
        JasperReport report = load(request.getAttribute("path"));
        Map params = parametros(request);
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

    private static JasperReport load(String path) throws Exception {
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
            return JasperCompileManager.compileReport(jrxml);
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
