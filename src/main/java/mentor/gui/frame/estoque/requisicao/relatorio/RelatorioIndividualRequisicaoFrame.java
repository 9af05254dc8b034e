/*
 * Prints a single-record report for whatever record the main window's body panel currently shows,
 * using the fecho panel and the shared print panel. Each constructor builds the widgets, captures
 * the selected menu node and registers itself as listener; two of them also store newPath or
 * fullPath. isValidBeforePrint requires a node and a body state of 0. print then takes the current
 * object, lets the report-options service work on the parameter map and exports the report with
 * that object as its data source.
 */
package mentor.gui.frame.estoque.requisicao.relatorio;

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
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class RelatorioIndividualRequisicaoFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualRequisicaoFrame.class);
    private Nodo nodo;
    /**
     * newPath is only stored by its constructor; getReport returns fullPath when it is set and
     * otherwise the same fixed path.
     */
    private Boolean newPath;
    /**
     * When set through the String constructor, this path replaces the fixed one that getReport
     * would build.
     */
    private String fullPath;
    private CompletaFechoRelatorioFrame pnlFechoRelatorio;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualRequisicaoFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    public RelatorioIndividualRequisicaoFrame(Boolean newPath) {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        this.newPath = newPath;
    }

    public RelatorioIndividualRequisicaoFrame(String fullPath) {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        this.fullPath = fullPath;
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        pnlFechoRelatorio = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // The print panel is fixed at row 2 of column 0, while the fecho panel uses default
        // constraints and is placed by GridBagLayout's relative rules.
        gridBagConstraints1.gridy = 2;

        add(printReportPanel1, gridBagConstraints1);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        add(pnlFechoRelatorio, gridBagConstraints3);

    }

    public static boolean isSupported() {
        // Checks the node's single report, not its list report, and reads the current menu
        // selection rather than the captured node.
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0 ? true : false;
    }

    public String getReport() {
        if (fullPath != null) {
            return fullPath;
        }
        // Without fullPath the path is built from the Jasper reports directory plus fixed folders,
        // joined with File.separator for the running platform.
        return CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "suprimentos" + File.separator + "gestaoestoque" + File.separator + "requisicao" + File.separator + "individualrequisicao" + File.separator + "INDIVIDUAL_REQUISICAO.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {
            Object currentObject = null;
            // The body panel content must be a BasePanel, or the cast throws ClassCastException; a
            // null current object leads to the error message below.
            currentObject = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            if (getReport() == null) {
                DialogsHelper.showInfo("Relatório não disponível.");
                return;
            }
            if (currentObject != null) {
                HashMap params = new HashMap();
                params.put("FECHO", pnlFechoRelatorio.getResult());
                // Runs on the same map before the export, so any entries the service adds for this
                // node reach the report along with FECHO.
                ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo),
                        "setarParametrosRelatorio");
                // The current object is handed to the export as the data source of the report.
                RelatorioService.exportDataSource(getReport(), params, op, currentObject);
            } else {
                DialogsHelper.showError("Primeiro, selecione um registro.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        } else {
            return true;
        }
    }
}
