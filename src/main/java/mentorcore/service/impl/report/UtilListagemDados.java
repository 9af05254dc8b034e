package mentorcore.service.impl.report;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Fills a listing over rows (beans or maps) with the parameters given; null when there is no row.
 */
public class UtilListagemDados {

    public static JasperPrint preencher(String path, Map parametros, List dados) throws Exception {
        if (dados == null || dados.isEmpty()) {
            return null;
        }
        CoreRequestContext r = CoreRequestContext.newInstance()
                .setAttribute("path", path)
                .setAttribute("parametros", parametros == null ? new HashMap() : new HashMap(parametros))
                .setAttribute("dados", dados);
        return new CoreReportService().getJasperPrintDataSource(r);
    }
}
