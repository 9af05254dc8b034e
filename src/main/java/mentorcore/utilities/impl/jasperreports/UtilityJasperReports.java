package mentorcore.utilities.impl.jasperreports;

import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import java.io.File;
import mentorcore.exceptions.ExceptionExportRelatorio;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;

/**
 * Where the reports are, and the export of a filled report to a file.
 */
public class UtilityJasperReports {

    public String getPathReports() {
        return CoreReportUtil.getPathReports();
    }

    /**
     * Writes the report of the output into the file, in the form given, and keeps the file in the
     * output.
     */
    public void export(FormImpressaoExporterPDF forma, DataOutputBI saida, File arquivo) throws ExceptionExportRelatorio {
        forma.exportar(saida.getJasperPrint(), arquivo);
        saida.setFile(arquivo);
    }
}
