package mentor.service.impl;

import java.awt.Desktop;
import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.query.JRHibernateQueryExecuterFactory;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Fills the program's reports and delivers them as the user chose: 7 shows, 8 prints, 0 saves a
 * PDF in the temporary folder and opens it. A report is a .jasper file or, when that is not
 * there, the .jrxml beside it, compiled on first use.
 */
public class RelatorioService {

    public static final int VISUALIZAR = 7;
    public static final int PDF = 0;
    public static final int IMPRIMIR = 8;

    /**
     * The report over one record.
     */
    public static void exportDataSource(String report, Map params, int option, Object record) throws ExceptionService {
        export(fill(report, params, new JRBeanCollectionDataSource(Collections.singletonList(record))), option);
    }

    /**
     * The report over its own HQL query, run on the current session.
     */
    public static void exportHibernate(String report, Map params, int option) throws ExceptionService {
        params.put(JRHibernateQueryExecuterFactory.PARAMETER_HIBERNATE_SESSION, CoreBdUtil.getInstance().getSession());
        try {
            export(fill(report, params, null), option);
        } finally {
            CoreBdUtil.getInstance().closeSession();
        }
    }

    private static JasperPrint fill(String report, Map params, JRDataSource data) throws ExceptionService {
        try {
            JasperReport jasper = load(report);
            return data == null ? JasperFillManager.fillReport(jasper, params) : JasperFillManager.fillReport(jasper, params, data);
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gerar o relatório " + report + ": " + ex.getMessage(), ex);
        }
    }

    private static JasperReport load(String report) throws Exception {
        InputStream compiled = open(report);
        if (compiled != null) {
            return (JasperReport) JRLoader.loadObject(compiled);
        }
        InputStream source = open(report.replaceAll("\\.jasper$", ".jrxml"));
        if (source == null) {
            throw new ExceptionService("Relatório não encontrado: " + report);
        }
        return JasperCompileManager.compileReport(source);
    }

    private static InputStream open(String path) throws Exception {
        InputStream in = RelatorioService.class.getResourceAsStream(path);
        if (in == null && System.getProperty("mentor.pathreports") != null) {
            File f = new File(System.getProperty("mentor.pathreports"), path);
            if (f.exists()) {
                in = f.toURI().toURL().openStream();
            }
        }
        return in;
    }

    private static void export(JasperPrint print, int option) throws ExceptionService {
        try {
            switch (option) {
                case IMPRIMIR:
                    JasperPrintManager.printReport(print, true);
                    break;
                case PDF:
                    File pdf = File.createTempFile(print.getName(), ".pdf");
                    JasperExportManager.exportReportToPdfFile(print, pdf.getAbsolutePath());
                    if (Desktop.isDesktopSupported()) {
                        Desktop.getDesktop().open(pdf);
                    }
                    break;
                default:
                    JasperViewer.viewReport(print, false);
            }
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao exportar o relatório: " + ex.getMessage(), ex);
        }
    }
}
