/*
 * Turns a report name, a parameter map and a data source into a filled JasperPrint, then hands it
 * to the viewer, the printer, a file or the mail program. Each public entry point builds its data
 * (a bean collection, an XML data source, the report's own HQL or SQL) and fills through fill or
 * getJasperPrintSQL. Both fill paths load through loadReport, load and open, and hand the result
 * to export, which branches on the option to saveExport or salvarComo. The HQL and SQL paths share
 * the current Hibernate session with the caller and close it afterwards only when no transaction
 * was active on it at entry.
 */
package mentor.service.impl;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import mentor.service.StaticObjects;
import mentor.util.report.ReportUtil;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.opcoesrelatorio.ServiceOpcoesRelatorio;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.oasis.JROdtExporter;
import net.sf.jasperreports.engine.export.ooxml.JRDocxExporter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.engine.query.JRHibernateQueryExecuterFactory;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleTextReportConfiguration;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;
import net.sf.jasperreports.export.SimpleXlsReportConfiguration;
import net.sf.jasperreports.export.SimpleXlsxReportConfiguration;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Fills the program's reports and delivers them as the user chose (the options of the print
 * component): 7 shows, 8 prints, 0 PDF, 1 RTF, 2 ODT, 3 HTML, 4 XLS, 5 CSV, 6 XML, 9 TXT, 11 DOCX,
 * 14 XLSX, 15 XLS with the data only, 12 XLSX with the data only, 13 saves where the user says in
 * the format of the name's extension, 16 writes a PDF and opens the mail program. A format written
 * to a file goes to the temporary folder and is opened. A report is a .jasper file or, when that is
 * not there, the .jrxml beside it, compiled on first use.
 */
public class RelatorioService {

    /**
     * Option codes for export; only VISUALIZAR, PDF and IMPRIMIR are public, so other classes
     * reach the rest by passing the bare int, and salvarComo picks one from the file name.
     */
    public static final int VISUALIZAR = 7;
    public static final int PDF = 0;
    public static final int IMPRIMIR = 8;
    private static final int RTF = 1;
    private static final int ODT = 2;
    private static final int HTML = 3;
    private static final int XLS = 4;
    private static final int CSV = 5;
    private static final int XML = 6;
    private static final int TXT = 9;
    private static final int DOCX = 11;
    /**
     * The two data-only codes share the extension of XLSX and XLS in extension(); saveExport tells
     * them apart only by the extra sheet settings.
     */
    private static final int XLSX_DADOS = 12;
    private static final int SALVAR_COMO = 13;
    private static final int XLSX = 14;
    private static final int XLS_DADOS = 15;
    private static final int EMAIL = 16;

    /**
     * The parameters every report of the logged company takes (name, CNPJ, logo, sub-report
     * folders, ...), put into the map given, or into a new one.
     */
    public static Map getDefaultParams(Map params) {
        return ReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(params);
    }

    /**
     * A listing over its own HQL query, with the company's parameters, shown.
     */
    public static void printReportLists(Map params, String report) throws ExceptionService {
        // Takes the folder from getPathListagens and always shows the result, because the
        // listing's own query runs on the session and no records are passed in.
        exportHibernate(CoreReportUtil.getPathListagens() + report, getDefaultParams(params), VISUALIZAR);
    }

    /**
     * The report over one record, or over the records of a collection.
     */
    public static void exportDataSource(String report, Map params, Integer option, Object record) throws ExceptionService {
        try {
            // Anything that is not a Collection, null included, is wrapped in a one-element list,
            // so the report gets one row; a list of three movements gives three rows, an empty one
            // none.
            export(option, getJasperPrintDataSource(report, params, record instanceof Collection ? (Collection) record : Collections.singletonList(record), option));
        } catch (JRException ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * The report over the records of the collection; the option is the one it will be delivered
     * in.
     */
    public static JasperPrint getJasperPrintDataSource(String report, Map params, Collection records, Integer option) throws ExceptionService, JRException {
        // JRBeanCollectionDataSource reads each report field from the bean getter of the same
        // name.
        return fill(report, params, new JRBeanCollectionDataSource(records));
    }

    /**
     * The report over its own HQL query, run on the current session.
     */
    public static void exportHibernate(String report, Map params, int option) throws ExceptionService {
        params = params == null ? new HashMap() : params;
        // Read before filling: when no transaction is active at entry, the session belongs to this
        // call and is closed in the finally, even when filling fails.
        boolean own = !CoreBdUtil.getInstance().getSession().getTransaction().isActive();
        // The session goes under the Hibernate query executer's parameter so the report's HQL runs
        // on it; when the caller gives a map, the session is put into that same map.
        params.put(JRHibernateQueryExecuterFactory.PARAMETER_HIBERNATE_SESSION, CoreBdUtil.getInstance().getSession());
        try {
            // A null data source makes fill call fillReport without one, so the report runs its
            // own query.
            export(fill(report, params, null), option);
        } finally {
            closeOwnSession(own);
        }
    }

    /**
     * The report over its own SQL query, run on the connection of the current session.
     */
    public static void exportSQL(String report, Map params, Integer option) throws ExceptionService {
        export(option, getJasperPrintSQL(report, params));
    }

    public static JasperPrint getJasperPrintSQL(String report, Map params) throws ExceptionService {
        // The report is loaded before the session is used; a load failure throws here, outside the
        // try.
        JasperReport jasper = loadReport(report, params);
        Map values = params == null ? new HashMap() : params;
        boolean own = !CoreBdUtil.getInstance().getSession().getTransaction().isActive();
        try {
            // doReturningWork lends the session's JDBC connection, and fillReport runs the
            // report's SQL on it; checked exceptions cannot leave the lambda, so they are wrapped
            // and unwrapped below with the report's name.
            return CoreBdUtil.getInstance().getSession().doReturningWork(c -> {
                try {
                    return JasperFillManager.fillReport(jasper, values, c);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.getMessage(), ex);
                }
            });
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao gerar o relatório " + report + ": " + ex.getMessage(), ex);
        } finally {
            closeOwnSession(own);
        }
    }

    /**
     * Closes the session the report ran on, unless a service's transaction (a report printed from
     * within a service) still runs on it.
     */
    private static void closeOwnSession(boolean own) {
        // Called from finally blocks, so it runs after both success and failure.
        if (own) {
            CoreBdUtil.getInstance().closeSession();
        }
    }

    /**
     * The report over the nodes of an XML document the XPath selects (a fiscal document).
     */
    public static void exportXMLSource(String report, Map params, int option, InputStream xml, String select) throws ExceptionService {
        try {
            export(option, getJasperPrintXMLSource(report, params, xml, select));
        } catch (JRException ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    public static JasperPrint getJasperPrintXMLSource(String report, Map params, InputStream xml, String select) throws JRException {
        try {
            // Every exception, including an ExceptionService for a report that cannot be found,
            // becomes a JRException here; exportXMLSource turns it back into an ExceptionService.
            return fill(report, params, new JRXmlDataSource(xml, select));
        } catch (Exception ex) {
            throw new JRException("Erro ao ler o XML do relatório " + report + ": " + ex.getMessage(), ex);
        }
    }

    private static JasperPrint fill(String report, Map params, JRDataSource data) throws ExceptionService {
        JasperReport jasper = loadReport(report, params);
        // A null map is replaced by an empty one; load errors come from loadReport outside the try
        // and keep their own message.
        Map values = params == null ? new HashMap() : params;
        try {
            return data == null ? JasperFillManager.fillReport(jasper, values) : JasperFillManager.fillReport(jasper, values, data);
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gerar o relatório " + report + ": " + ex.getMessage(), ex);
        }
    }

    private static JasperReport loadReport(String report, Map params) throws ExceptionService {
        try {
            return load(report, params);
        } catch (ExceptionService ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao carregar o relatório " + report + ": " + ex.getMessage(), ex);
        }
    }

    /**
     * The .jasper as it is; the .jrxml with the subreports of the report options placed in its
     * bands.
     */
    private static JasperReport load(String report, Map params) throws Exception {
        // The compiled file is tried first; try-with-resources closes the stream even when the
        // loaded object is not a JasperReport.
        InputStream compiled = open(report);
        if (compiled != null) {
            try (InputStream in = compiled) {
                return (JasperReport) JRLoader.loadObject(in);
            }
        }
        // Only a trailing ".jasper" is replaced, so "LISTAGEM_FOLHA_PAGAMENTO.jasper" becomes
        // "LISTAGEM_FOLHA_PAGAMENTO.jrxml"; a name without that ending is tried again unchanged.
        InputStream source = open(report.replaceAll("\\.jasper$", ".jrxml"));
        if (source == null) {
            throw new ExceptionService("Relatório não encontrado: " + report);
        }
        try (InputStream in = source) {
            JasperDesign design = JRXmlLoader.load(in);
            // Subreports are placed into the design before compiling. Nothing here keeps the
            // compiled result, so each call that finds no .jasper compiles again.
            ServiceOpcoesRelatorio.adicionarSubrelatorios(design, params);
            return JasperCompileManager.compileReport(design);
        }
    }

    private static InputStream open(String path) throws Exception {
        // Some screens name the report under the working directory (user.dir/reports/...) or with
        // a doubled separator; both are read as the report on the class path.
        String dir = System.getProperty("user.dir");
        String original = path;
        // With user.dir "/opt/app", "/opt/app/reports/listagens/X.jasper" becomes
        // "/reports/listagens/X.jasper" and is read from the class path.
        if (path.startsWith(dir + File.separator + "reports")) {
            path = path.substring(dir.length());
        }
        // On Windows backslashes become "/", and any run of slashes collapses to one, so
        // "reports//x.jasper" becomes "reports/x.jasper".
        path = path.replace(File.separatorChar, '/').replaceAll("/{2,}", "/");
        InputStream in = RelatorioService.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path);
        // The class path comes first, then the folder named by the mentor.pathreports property,
        // then the path exactly as given; null from all three is left for load to report.
        if (in == null && System.getProperty("mentor.pathreports") != null) {
            File f = new File(System.getProperty("mentor.pathreports"), path);
            if (f.exists()) {
                in = f.toURI().toURL().openStream();
            }
        }
        if (in == null && new File(original).isFile()) {
            in = new File(original).toURI().toURL().openStream();
        }
        return in;
    }

    /**
     * Delivers a filled report in the option chosen.
     */
    public static void export(Integer option, JasperPrint print) throws ExceptionService {
        // A null option means showing the report in the viewer.
        export(print, option == null ? VISUALIZAR : option);
    }

    private static void export(JasperPrint print, int option) throws ExceptionService {
        try {
            switch (option) {
                case IMPRIMIR:
                    // true makes the printer dialog appear before printing.
                    JasperPrintManager.printReport(print, true);
                    break;
                case VISUALIZAR:
                    // false keeps the program running when the viewer window is closed.
                    JasperViewer.viewReport(print, false);
                    break;
                case SALVAR_COMO:
                    salvarComo(print);
                    break;
                case EMAIL:
                    // createTempFile needs a prefix of at least three characters, which name()
                    // guarantees.
                    File pdf = saveExport(File.createTempFile(name(print), ".pdf"), PDF, print);
                    if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.MAIL)) {
                        // URLEncoder writes spaces as "+", which a mailto link does not read as a
                        // space, hence the "%20". The body only names the PDF's path; the file is
                        // not attached.
                        String texto = URLEncoder.encode("Relatório em anexo: " + pdf.getAbsolutePath(), StandardCharsets.UTF_8.name()).replace("+", "%20");
                        Desktop.getDesktop().mail(new URI("mailto:?subject=" + URLEncoder.encode(name(print), StandardCharsets.UTF_8.name()).replace("+", "%20") + "&body=" + texto));
                    } else {
                        // Without mail support the PDF is opened instead, so the user still gets
                        // the file.
                        abrir(pdf);
                    }
                    break;
                default:
                    // Covers PDF and every other file format: option 3 writes a temporary ".html"
                    // through HtmlExporter and opens it; an unknown option falls to ".pdf" here
                    // and to PDF in saveExport.
                    abrir(saveExport(File.createTempFile(name(print), extension(option)), option, print));
            }
        } catch (ExceptionService ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao exportar o relatório: " + ex.getMessage(), ex);
        }
    }

    private static String name(JasperPrint print) {
        // Characters outside ASCII letters, digits, "_" and "-" become "_": "Folha de pagamento"
        // gives "Folha_de_pagamento", and an accented letter is replaced too.
        String name = print.getName() == null ? "relatorio" : print.getName().replaceAll("[^\\w-]", "_");
        // "AB" becomes "AB___", long enough for createTempFile.
        return name.length() < 3 ? name + "___" : name;
    }

    private static void abrir(File file) throws Exception {
        // Without desktop support nothing is opened, and the file just stays in the temporary
        // folder.
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            Desktop.getDesktop().open(file);
        }
    }

    /**
     * Asks where to save; the extension of the name gives the format, PDF without one.
     */
    private static void salvarComo(JasperPrint print) throws Exception {
        JFileChooser chooser = new JFileChooser();
        chooser.setSelectedFile(new File(name(print) + ".pdf"));
        // The filter only guides the dialog; the user can still type any name.
        chooser.setFileFilter(new FileNameExtensionFilter("Relatórios", "pdf", "rtf", "odt", "html", "xls", "xlsx", "csv", "xml", "txt", "docx"));
        if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        String fileName = file.getName().toLowerCase();
        int option = PDF;
        // The data-only codes are not candidates, so a file saved here always keeps the full
        // layout. ".xls" and ".xlsx" cannot both match, since "a.xlsx" does not end with ".xls".
        for (int candidate : new int[]{RTF, ODT, HTML, XLS, CSV, XML, TXT, DOCX, XLSX}) {
            if (fileName.endsWith(extension(candidate))) {
                option = candidate;
            }
        }
        // A name with no known extension gets ".pdf" added: "folha.htm" is saved as
        // "folha.htm.pdf" in PDF.
        if (option == PDF && !fileName.endsWith(".pdf")) {
            file = new File(file.getParentFile(), file.getName() + ".pdf");
        }
        saveExport(file, option, print);
    }

    private static String extension(int option) {
        switch (option) {
            case RTF:
                return ".rtf";
            case ODT:
                return ".odt";
            case HTML:
                return ".html";
            case XLS:
            case XLS_DADOS:
                return ".xls";
            case CSV:
                return ".csv";
            case XML:
                return ".xml";
            case TXT:
                return ".txt";
            case DOCX:
                return ".docx";
            case XLSX:
            case XLSX_DADOS:
                return ".xlsx";
            default:
                return ".pdf";
        }
    }

    /**
     * Writes the filled report to the file in the format of the option (PDF for the options that
     * are no file format) and gives the file back.
     */
    public static File saveExport(File file, int option, JasperPrint print) throws ExceptionService, JRException, IOException {
        // Only runtime errors are wrapped here; JRException and IOException reach the caller as
        // they are.
        try {
            SimpleExporterInput input = new SimpleExporterInput(print);
            String path = file.getAbsolutePath();
            switch (option) {
                case RTF: {
                    JRRtfExporter e = new JRRtfExporter();
                    e.setExporterInput(input);
                    // Text formats (RTF, CSV, TXT) go through a Writer output, binary ones (ODT,
                    // XLS, XLSX, DOCX) through a stream.
                    e.setExporterOutput(new SimpleWriterExporterOutput(file));
                    e.exportReport();
                    break;
                }
                case ODT: {
                    JROdtExporter e = new JROdtExporter();
                    e.setExporterInput(input);
                    e.setExporterOutput(new SimpleOutputStreamExporterOutput(file));
                    e.exportReport();
                    break;
                }
                case HTML: {
                    HtmlExporter e = new HtmlExporter();
                    e.setExporterInput(input);
                    e.setExporterOutput(new SimpleHtmlExporterOutput(file));
                    e.exportReport();
                    break;
                }
                case XLS:
                case XLS_DADOS: {
                    SimpleXlsReportConfiguration conf = new SimpleXlsReportConfiguration();
                    // Numeric and date values become typed cells rather than text.
                    conf.setDetectCellType(true);
                    // Data-only: all pages on one sheet, with the empty rows and columns between
                    // fields removed and no white page fill, so the sheet holds only the data
                    // grid.
                    if (option == XLS_DADOS) {
                        conf.setOnePagePerSheet(false);
                        conf.setRemoveEmptySpaceBetweenRows(true);
                        conf.setRemoveEmptySpaceBetweenColumns(true);
                        conf.setWhitePageBackground(false);
                    }
                    JRXlsExporter e = new JRXlsExporter();
                    e.setExporterInput(input);
                    e.setConfiguration(conf);
                    e.setExporterOutput(new SimpleOutputStreamExporterOutput(file));
                    e.exportReport();
                    break;
                }
                case XLSX:
                case XLSX_DADOS: {
                    SimpleXlsxReportConfiguration conf = new SimpleXlsxReportConfiguration();
                    conf.setDetectCellType(true);
                    if (option == XLSX_DADOS) {
                        conf.setOnePagePerSheet(false);
                        conf.setRemoveEmptySpaceBetweenRows(true);
                        conf.setRemoveEmptySpaceBetweenColumns(true);
                        conf.setWhitePageBackground(false);
                    }
                    JRXlsxExporter e = new JRXlsxExporter();
                    e.setExporterInput(input);
                    e.setConfiguration(conf);
                    e.setExporterOutput(new SimpleOutputStreamExporterOutput(file));
                    e.exportReport();
                    break;
                }
                case CSV: {
                    JRCsvExporter e = new JRCsvExporter();
                    e.setExporterInput(input);
                    e.setExporterOutput(new SimpleWriterExporterOutput(file));
                    e.exportReport();
                    break;
                }
                case XML:
                    // false keeps the images out of the XML itself.
                    JasperExportManager.exportReportToXmlFile(print, path, false);
                    break;
                case TXT: {
                    SimpleTextReportConfiguration conf = new SimpleTextReportConfiguration();
                    // The text exporter maps the page onto a grid of characters: a page 595 points
                    // wide at 7 points a character gives 85 columns.
                    conf.setCharWidth(7f);
                    conf.setCharHeight(13.9f);
                    JRTextExporter e = new JRTextExporter();
                    e.setExporterInput(input);
                    e.setConfiguration(conf);
                    e.setExporterOutput(new SimpleWriterExporterOutput(file));
                    e.exportReport();
                    break;
                }
                case DOCX: {
                    JRDocxExporter e = new JRDocxExporter();
                    e.setExporterInput(input);
                    e.setExporterOutput(new SimpleOutputStreamExporterOutput(file));
                    e.exportReport();
                    break;
                }
                default:
                    // Also reached by any option without a case of its own, which is then written
                    // as PDF under whatever extension the file has.
                    JasperExportManager.exportReportToPdfFile(print, path);
            }
            return file;
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao salvar o relatório em " + file + ": " + ex.getMessage(), ex);
        }
    }
}
