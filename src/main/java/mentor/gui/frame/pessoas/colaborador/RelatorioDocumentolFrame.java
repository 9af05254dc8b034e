/*
 * Hosts a PrintReportPanel and registers itself as its listener, so the panel calls
 * isValidBeforePrint and print back here. Both methods read the document text from
 * ImpressaoDocumento.getConteudoFinal(). print merges that text into the logged company's default
 * report parameters and runs the core report service over a one-row data source. It then exports
 * the result in the way op selects.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Print panel of an employee document: prints the text ImpressaoDocumento filled in (tags
 * already replaced, HTML formatted), passed to the report as the CONTEUDO parameter.
 */
public class RelatorioDocumentolFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(RelatorioDocumentolFrame.class);

    private PrintReportPanel printReportPanel;

    public RelatorioDocumentolFrame() {
        printReportPanel = new PrintReportPanel();
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTH;
        add(printReportPanel, c);
        printReportPanel.setListener(this);
    }

    private String getReport() {
        // Resolves to the reports root followed by rh, colaborador and
        // DOCUMENTO_COLABORADOR.jasper, joined with the platform's path separator.
        return CoreReportUtil.getPathReports() + File.separator + "rh" + File.separator + "colaborador" + File.separator + "DOCUMENTO_COLABORADOR.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            params.put("CONTEUDO", ImpressaoDocumento.getConteudoFinal());
            CoreRequestContext relatorio = new CoreRequestContext();
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // A one-element list, so the report gets a single data row holding the same text.
            relatorio.setAttribute("dados", Arrays.asList(ImpressaoDocumento.getConteudoFinal()));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        String conteudo = ImpressaoDocumento.getConteudoFinal();
        // Null or blank text, such as only spaces, stops printing with a message.
        if (conteudo == null || conteudo.trim().isEmpty()) {
            DialogsHelper.showError("Nenhum documento a imprimir.");
            return false;
        }
        return true;
    }
}
