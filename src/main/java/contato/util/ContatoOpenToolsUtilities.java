/*
 * Opens files, web addresses and new e-mails with the desktop's own programs, and prints raw bytes
 * or JasperReports reports. Every desktop action goes through desktop(), which checks that the
 * platform supports the action before it is used. Report printing goes through print(), which gets
 * its printer from findPrinter(). Failures from the desktop, the print service and JasperReports
 * are rethrown as ContatoOpenToolsException with a Portuguese message, and the original exception
 * is kept as the cause.
 */
package contato.util;

import contato.exception.ContatoOpenToolsException;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimplePrintServiceExporterConfiguration;

/**
 * Opens files, sites and e-mails with the programs of the desktop, and prints.
 */
public class ContatoOpenToolsUtilities {

    /**
     * The class holds only static helpers, so the private constructor blocks instances.
     */
    private ContatoOpenToolsUtilities() {
    }

    /**
     * Opens a file (or folder) with the program the desktop uses for it.
     */
    public static void openFile(String path) throws ContatoOpenToolsException {
        // Null is rejected here because new File(null) would throw a NullPointerException instead
        // of the exception this method declares.
        if (path == null) {
            throw new ContatoOpenToolsException("Arquivo não informado.");
        }
        File file = new File(path);
        // Existence is checked first so that a missing file gives its own message, naming the
        // path, before the desktop is asked to open it.
        if (!file.exists()) {
            throw new ContatoOpenToolsException("Arquivo não encontrado: " + path);
        }
        try {
            desktop(Desktop.Action.OPEN).open(file);
        } catch (IOException ex) {
            throw new ContatoOpenToolsException("Não foi possível abrir o arquivo " + path + ": " + ex.getMessage(), ex);
        }
    }

    /**
     * Opens a site in the browser; "http://" is put in front when the address has no scheme.
     */
    public static void openSite(String url) throws ContatoOpenToolsException {
        // A null, empty or all-blank address is refused before any URI is built.
        if (url == null || url.trim().isEmpty()) {
            throw new ContatoOpenToolsException("Endereço não informado.");
        }
        String address = url.trim();
        if (!address.contains("://")) {
            address = "http://" + address;
        }
        try {
            // The URI constructor throws URISyntaxException for text such as unescaped spaces, so
            // both failure kinds are wrapped together.
            desktop(Desktop.Action.BROWSE).browse(new URI(address));
        } catch (IOException | URISyntaxException ex) {
            throw new ContatoOpenToolsException("Não foi possível abrir o endereço " + url + ": " + ex.getMessage(), ex);
        }
    }

    /**
     * Opens the e-mail program with a new message to the address.
     */
    public static void openEmail(String email) throws ContatoOpenToolsException {
        try {
            // The three-argument URI constructor quotes characters that are illegal in a URI, so
            // the address text is used without escaping it first.
            desktop(Desktop.Action.MAIL).mail(new URI("mailto", email, null));
        } catch (IOException | URISyntaxException ex) {
            throw new ContatoOpenToolsException("Não foi possível abrir o e-mail para " + email + ": " + ex.getMessage(), ex);
        }
    }

    /**
     * Prints a file with the program the desktop uses for it.
     */
    public static void printFile(File file) throws ContatoOpenToolsException {
        try {
            desktop(Desktop.Action.PRINT).print(file);
        } catch (IOException ex) {
            throw new ContatoOpenToolsException("Não foi possível imprimir o arquivo " + file + ": " + ex.getMessage(), ex);
        }
    }

    /**
     * Sends the bytes as they are (text, printer commands) to the default printer.
     */
    public static void printData(byte[] data) throws ContatoOpenToolsException {
        // Only the default printer is used here; there is no lookup by name, unlike the report
        // methods.
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        if (service == null) {
            throw new ContatoOpenToolsException("Nenhuma impressora padrão encontrada.");
        }
        try {
            DocPrintJob job = service.createPrintJob();
            // AUTOSENSE lets the print service detect the format of the bytes, and the empty
            // attribute set leaves every setting to the printer's defaults.
            Doc doc = new SimpleDoc(data, DocFlavor.BYTE_ARRAY.AUTOSENSE, null);
            job.print(doc, new HashPrintRequestAttributeSet());
        } catch (PrintException ex) {
            throw new ContatoOpenToolsException("Erro ao imprimir: " + ex.getMessage(), ex);
        }
    }

    /**
     * Prints a report on the printer with that name (the default printer when none is given),
     * without asking.
     */
    public static void printFileInPrinterDirect(JasperPrint print, String printerName) throws ContatoOpenToolsException {
        // The copy count is fixed at 1 by all three public report methods.
        print(print, printerName, false, 1);
    }

    /**
     * Prints a report, showing the print dialog with the printer with that name chosen.
     */
    public static void printFileInPrinter(JasperPrint print, String printerName) throws ContatoOpenToolsException {
        print(print, printerName, true, 1);
    }

    /**
     * Prints two reports (two copies of a document) one after the other, without asking.
     */
    public static void printFileInPrinterDuasVias(JasperPrint print1, JasperPrint print2, String printerName) throws ContatoOpenToolsException {
        // These are two separate print jobs, and the printer is looked up once for each; if the
        // first one throws, the second is never printed.
        print(print1, printerName, false, 1);
        print(print2, printerName, false, 1);
    }

    /**
     * Builds a JasperReports print-service export for one report: the copy count is sent as a
     * print attribute, and the page-setup dialog is always off. The dialog flag only controls
     * whether the print dialog is shown.
     */
    private static void print(JasperPrint print, String printerName, boolean dialog, int copies) throws ContatoOpenToolsException {
        PrintService service = findPrinter(printerName);
        PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
        attributes.add(new Copies(copies));
        SimplePrintServiceExporterConfiguration conf = new SimplePrintServiceExporterConfiguration();
        conf.setPrintService(service);
        conf.setPrintRequestAttributeSet(attributes);
        conf.setDisplayPrintDialog(dialog);
        conf.setDisplayPageDialog(false);
        JRPrintServiceExporter exporter = new JRPrintServiceExporter();
        exporter.setExporterInput(new SimpleExporterInput(print));
        exporter.setConfiguration(conf);
        try {
            exporter.exportReport();
        } catch (JRException ex) {
            throw new ContatoOpenToolsException("Erro ao imprimir: " + ex.getMessage(), ex);
        }
    }

    /**
     * A name that is not blank is trimmed and compared, ignoring case, with every installed print
     * service, and the first match wins. A name that matches nothing is an error rather than a
     * fall-back to the default printer. A null or blank name selects the default printer.
     */
    private static PrintService findPrinter(String printerName) throws ContatoOpenToolsException {
        if (printerName != null && !printerName.trim().isEmpty()) {
            for (PrintService s : PrintServiceLookup.lookupPrintServices(null, null)) {
                if (s.getName().equalsIgnoreCase(printerName.trim())) {
                    return s;
                }
            }
            throw new ContatoOpenToolsException("Impressora não encontrada: " + printerName);
        }
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        if (service == null) {
            throw new ContatoOpenToolsException("Nenhuma impressora padrão encontrada.");
        }
        return service;
    }

    private static Desktop desktop(Desktop.Action action) throws ContatoOpenToolsException {
        // Both checks are needed: Desktop.getDesktop throws when the platform has no desktop, and
        // a desktop can still lack a single action such as MAIL or PRINT.
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(action)) {
            throw new ContatoOpenToolsException("Esta operação não é suportada neste computador.");
        }
        return Desktop.getDesktop();
    }
}
