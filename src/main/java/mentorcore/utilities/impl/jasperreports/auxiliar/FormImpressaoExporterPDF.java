/*
 * Writes a filled JasperReports report to a PDF file and turns the library's error into the
 * program's export exception.
 */
package mentorcore.utilities.impl.jasperreports.auxiliar;

import java.io.File;
import mentorcore.exceptions.ExceptionExportRelatorio;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Export of a filled report as a PDF file.
 */
public class FormImpressaoExporterPDF {

    public void exportar(JasperPrint print, File arquivo) throws ExceptionExportRelatorio {
        try {
            JasperExportManager.exportReportToPdfFile(print, arquivo.getAbsolutePath());
        } catch (JRException ex) {
            // The JRException is kept as the cause so its stack trace is not lost, and the message
            // names the target file.
            ExceptionExportRelatorio erro = new ExceptionExportRelatorio("Erro ao exportar o relatório para " + arquivo + ": " + ex.getMessage());
            erro.initCause(ex);
            throw erro;
        }
    }
}
