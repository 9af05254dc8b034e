/*
 * Builds DynamicJasper reports on top of jrxml templates and either shows them in JasperViewer or
 * counts their pages. Each method creates a FastReportBuilder spanning the full page width, sets a
 * template, registers String fields, and passes the built report with a ClassicLayoutManager to
 * DynamicJasperHelper.generateJasperPrint. The recibo and etiqueta methods supply only parameters,
 * while printReport also wraps a bean collection as the data source.
 */
package mentor.utilities.preview;

import ar.com.fdvs.dj.core.DJConstants;
import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.domain.builders.DJBuilderException;
import ar.com.fdvs.dj.domain.builders.FastReportBuilder;

import com.touchcomp.basementorlogger.TLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

public class PreviewDocumentDinamic {

    private static final String DOCUMENT_MODEL_FILE = "relatorios/modeloDocumento.html";
    private static final TLogger logger = TLogger.get(PreviewDocumentDinamic.class);

    /**
     * Exibe no preview do DynamicJasper um recibo com o título e o conteúdo
     * informados.
     *
     * @param titulo
     * @param corpo
     */
    public static void previewRecibo(String titulo, String corpo) throws DJBuilderException, JRException {
        // TITULO and CONTEUDO reach the template as parameters; the same names are also registered
        // as fields below, but no data source is given, so only the parameters carry values.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("TITULO", titulo);
        params.put("CONTEUDO", corpo);

        FastReportBuilder drb = new FastReportBuilder();
        drb.setUseFullPageWidth(true);
        drb.setTemplateFile(CoreReportUtil.getPathOutros() + "MODELO_RELATORIO_RECIBO.jrxml");
        // With no data source there are no rows; this setting still renders every section except
        // detail instead of producing a blank report.
        drb.setWhenNoDataType(DJConstants.WHEN_NO_DATA_TYPE_ALL_SECTIONS_NO_DETAIL);

        drb.addField("CONTEUDO", String.class.getName());
        drb.addField("TITULO", String.class.getName());

        JasperPrint j = DynamicJasperHelper.generateJasperPrint(drb.build(), new ClassicLayoutManager(), params);
        // The false argument keeps the application running when the viewer window is closed.
        JasperViewer.viewReport(j, false);
    }

    /**
     * Exibe no preview do DynamicJasper o layout de etiqueta com os
     * parâmetros informados.
     *
     * @param params
     */
    @SuppressWarnings("unchecked")
    private static void printReporteEtiqueta(Map params) throws Exception {
        FastReportBuilder drb = new FastReportBuilder();
        drb.setUseFullPageWidth(true);
        drb.setWhenNoDataType(DJConstants.WHEN_NO_DATA_TYPE_ALL_SECTIONS_NO_DETAIL);
        // Unlike the recibo, this template path is not prefixed with
        // CoreReportUtil.getPathOutros().
        drb.setTemplateFile("relatorios/Listagens/LAYOUT_ETIQUETA.jrxml");

        drb.addField("CONTEUDO", String.class.getName());
        drb.addField("TITULO", String.class.getName());

        JasperPrint j = DynamicJasperHelper.generateJasperPrint(drb.build(), new ClassicLayoutManager(), params);
        JasperViewer.viewReport(j, false);
    }

    /**
     * Gera o documento emitido a partir da lista. Quando isPrint, exibe o
     * preview e retorna null; senão retorna o número de páginas.
     *
     * @param params
     * @param lista
     * @param isPrint
     */
    @SuppressWarnings("unchecked")
    private static Integer printReport(Map params, Collection lista, boolean isPrint) throws Exception {
        FastReportBuilder drb = new FastReportBuilder();
        drb.setUseFullPageWidth(true);
        drb.setWhenNoDataType(DJConstants.WHEN_NO_DATA_TYPE_ALL_SECTIONS_NO_DETAIL);
        drb.setTemplateFile("relatorios/Listagens/doc_emitido.jrxml");

        drb.addField("nomeOutorgante", String.class.getName());
        drb.addField("nomeOutorgado", String.class.getName());
        drb.addField("nomeAuxOutorgante", String.class.getName());
        drb.addField("nomeAuxOutorgado", String.class.getName());

        // Each bean in lista becomes one detail row, and its values are read through getters
        // matching the field names above, e.g. getNomeOutorgante() for nomeOutorgante.
        JasperPrint j = DynamicJasperHelper.generateJasperPrint(drb.build(), new ClassicLayoutManager(), new JRBeanCollectionDataSource(lista), params);
        if (isPrint) {
            JasperViewer.viewReport(j, false);
        } else {
            // For example, a list that fills three pages returns 3 here; the viewer branch falls
            // through to the null return.
            return j.getPages().size();
        }
        return null;
    }
}
