/*
 * Shows a Swing panel that prints a commission settlement report for the
 * ApuracaoComissaoRepresentante record currently open in the main frame's body. The constructor
 * builds a report-options panel and a closing-text panel, stores the selected menu node, and
 * registers itself as the print listener, so PrintReportPanel calls isValidBeforePrint and then
 * print. print reads the current record and adds its ID and date range to the company's default
 * parameters. It then lets the report-options service adjust those parameters for the selected
 * node, fills a JasperPrint from a fixed .jasper path and exports it with the chosen option.
 * isSupported is a static check that needs no instance.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.util.report.ReportUtil;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Relatorio: INDIVIDUAL_APURACAO_COMISSAO_REPRESENTANTE.jasper
 */
public class RelatorioIndividualApuracaoComissaoRepresentanteFrame extends JPanel implements PrintReportListener {

    /**
     * Records the ExceptionService failures caught in print, together with their class.
     */
    private TLogger logger = TLogger.get(RelatorioIndividualApuracaoComissaoRepresentanteFrame.class);
    /**
     * Stored once at construction and checked only by isValidBeforePrint; print passes a fresh
     * MenuDispatcher.getSelectedNodo() to the options service instead of this field.
     */
    private Nodo nodo;
    /**
     * Placed above the print panel by initComponents; print never reads it.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    /**
     * The selected record is not read here; print takes the ID and the dates from the record
     * current at print time.
     */
    public RelatorioIndividualApuracaoComissaoRepresentanteFrame() {
        initComponents();
        this.nodo = MenuDispatcher.getSelectedNodo();
        // Must come after initComponents, because printReportPanel is null until initComponents
        // creates it.
        printReportPanel.setListener(this);
    }

    private void initComponents() {
        printReportPanel = new PrintReportPanel();
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        // The print panel goes in row 1 and the closing-text panel in row 0, anchored NORTH, so
        // the closing text sits above the print buttons.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(printReportPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame, gridBagConstraints);
    }

    public String getReport() {
        // Builds the path from the report root plus fixed subfolders, so the node's single-report
        // name plays no part in which file is printed here.
        return ReportUtil.getPathReports() + File.separator + "financeiro" + File.separator + "apuracaocomissaorepresentante" + File.separator + "individualapuracao" + File.separator + "INDIVIDUAL_APURACAO_COMISSAO_REPRESENTANTE.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {
            // The ID and the dates all come from the record current at print time.
            ApuracaoComissaoRepresentante acr = (ApuracaoComissaoRepresentante) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            // Relies on isValidBeforePrint having already rejected a null current object; the cast
            // also assumes the body shows an ApuracaoComissaoRepresentante.
            Integer id = acr.getIdentificador().intValue();
            CoreRequestContext relatorio = new CoreRequestContext();
            // Starts from the company's default report parameters, then adds the settlement ID and
            // its start and end dates for the report to use.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            params.put("ID_APURACAO", id);
            params.put("DATA_INICIAL", acr.getDataInicial());
            params.put("DATA_FINAL", acr.getDataFinal());

            // Hands the same params map to the options service, flagged as portrait, so any
            // entries the service sets on it reach the report filled below.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance()
                    .setAttribute("params", params)
                    .setAttribute("isPaisagem", false)
                    .setAttribute("nodo",
                    MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // Fills the report from the path and the parameters, and RelatorioService.export then
            // outputs it as the op value chosen in the print panel asks.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintSQL");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in order (current record, stored node, body state) and the first one that
        // fails shows its message and blocks printing; only state 0 is accepted.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        } else if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    public static boolean isSupported() {
        // True only when a node is selected and its single-report value is non-null and non-blank
        // after trimming; for example, a value of "  " gives false.
        return ((MenuDispatcher.getSelectedNodo() != null) && ((MenuDispatcher.getSelectedNodo().getSingleReport() != null)) && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0));
    }
}
