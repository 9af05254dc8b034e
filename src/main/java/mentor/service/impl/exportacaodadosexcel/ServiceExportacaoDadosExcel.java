package mentor.service.impl.exportacaodadosexcel;

import java.util.Date;
import java.util.List;
import mentor.service.Service;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Export of the entry and exit notes of a period to an Excel workbook.
 */
public class ServiceExportacaoDadosExcel extends Service {

    public static final String EXPORTA_ENT_SAI_EXCEL = "exportaEntSaiExcel";

    /**
     * Writes the workbook of the period (dataIn to dataFim) into the folder (file): the entry
     * notes when exportEnt, the exit notes when exportSai, with the columns marked in export.
     */
    public Boolean exportaEntSaiExcel(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        return new UtilExportacaoDadosExcel().writeArquivo((Date) request.getAttribute("dataIn"), (Date) request.getAttribute("dataFim"),
                (String) request.getAttribute("file"), (Boolean) request.getAttribute("exportEnt"),
                (Boolean) request.getAttribute("exportSai"), (List) request.getAttribute("export"));
    }
}
