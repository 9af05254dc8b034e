/*
 * Stacks a closing-text editor above a print panel and, when asked to print, builds a Jasper
 * report for the one record currently shown in the main frame's body panel. The print panel calls
 * back through the PrintReportListener methods: isValidBeforePrint checks that a record is
 * selected, that a menu node was captured, and that the body panel is in state 0. print then takes
 * the default report parameters, passes them to the report options service, points at the compiled
 * report file, fills it with the record and exports it. Service errors are shown in a dialog and
 * logged.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal.relatorios;

import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestino;
import com.touchcomp.basementor.model.vo.Nodo;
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
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class IndividualApuracaoIcmsDifalOrigemDestinoFrame extends JPanel implements PrintReportListener {

    /**
     * Logger used only by print to record the ExceptionService behind a failed report.
     */
    private TLogger logger = TLogger.get(IndividualApuracaoIcmsDifalOrigemDestinoFrame.class);
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    public IndividualApuracaoIcmsDifalOrigemDestinoFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        printReportPanel = new PrintReportPanel();
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);
    }

    private void initFields() {
        // The node is read once, when the panel is built, so isValidBeforePrint checks the node
        // selected at creation time, while print asks MenuDispatcher again for the current node.
        nodo = MenuDispatcher.getSelectedNodo();
        // Registers this panel so the print panel's buttons reach isValidBeforePrint and print.
        printReportPanel.setListener(this);
    }

    public String getReport() {
        // Initialises CoreReportUtil for the logged company before the static report path is read;
        // the returned instance is discarded.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "fiscal" + File.separator + "relatorios" + File.separator + "apuracaoicmsdifal" + File.separator + "INDIVIDUAL_APUR_ICMS_DIFAL_ORIGEM_DEST.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {
            // Assumes the body content is a BasePanel whose current object is an
            // ApuracaoIcmsDifalOrigemDestino; any other type throws ClassCastException, which the
            // catch below does not handle.
            ApuracaoIcmsDifalOrigemDestino apuracao = (ApuracaoIcmsDifalOrigemDestino) (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // The options service gets the same map instance that is later stored as parametros,
            // so any entries it adds reach the report. It is also told to use portrait layout for
            // the current node.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The data source is a one-element list, so the report covers only the selected
            // record.
            relatorio.setAttribute("dados", Arrays.asList(new ApuracaoIcmsDifalOrigemDestino[]{apuracao}));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            // op comes unchanged from the print panel and selects the export target.
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        // Only state 0 allows printing; any other body panel state is rejected.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }
}
