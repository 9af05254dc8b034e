/*
 * Builds a report panel that prints a single-record report for the menu node selected when the
 * panel is created. The constructor decides how the report path is resolved: by default, with the
 * new-path flag, or with a fixed full path. The record comes from the BasePanel currently shown in
 * the main frame's body panel. Before export, the options service receives the parameter map and
 * the node, and RelatorioService then exports with that record as the data source. The static
 * isSupported lets RelatoriosBaseFrame decide whether to offer this tab.
 */
package mentor.gui.frame.framework.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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
import mentorcore.util.CoreReportUtil;

public class RelatorioIndividualFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualFrame.class);

    /**
     * Captured once at construction, so a later menu change does not affect which node's report
     * this panel prints.
     */
    private Nodo nodo;

    /**
     * Three-state flag: null and false both select the old individual-report base path, and only
     * Boolean.TRUE selects the new one.
     */
    private Boolean newPath;

    /**
     * When non-empty, it overrides any path derived from the node.
     */
    private String fullPath;

    private ContatoCheckBox chkMostrarDadosFechamento;

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;

    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualFrame() {

        initComponents();

        // The same initialisation sequence is repeated in each constructor; only the path field
        // assigned afterwards differs.
        nodo = MenuDispatcher.getSelectedNodo();

        printReportPanel1.setListener(this);
    }

    public RelatorioIndividualFrame(Boolean newPath) {

        initComponents();

        nodo = MenuDispatcher.getSelectedNodo();

        printReportPanel1.setListener(this);

        this.newPath = newPath;
    }

    public RelatorioIndividualFrame(String fullPath) {

        initComponents();

        nodo = MenuDispatcher.getSelectedNodo();

        printReportPanel1.setListener(this);

        this.fullPath = fullPath;
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        chkMostrarDadosFechamento = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chkMostrarDadosFechamento.setText("Mostrar Dados Fechamento");
        add(chkMostrarDadosFechamento, new GridBagConstraints());
    }

    /**
     * Resolution order: a non-empty fullPath wins, then the node's single-report name, then null.
     * A name that is blank or equals the text "null" in any case counts as absent, so getReport
     * returns null and print shows the "not available" message. Example: newPath TRUE with single
     * report "X.jasper" returns the new individual base followed by "X.jasper".
     */
    public String getReport() {
        if ((fullPath != null) && (fullPath.length() > 0)) {
            return fullPath;
        } else if ((nodo.getSingleReport() != null) && (nodo.getSingleReport().trim().length() != 0) && (!nodo.getSingleReport().equalsIgnoreCase("null"))) {

            if ((newPath != null) && (newPath)) {
                return CoreReportUtil.getNewPathIndividuais() + nodo.getSingleReport();
            } else {
                return CoreReportUtil.getPathRelatoriosIndividuais() + nodo.getSingleReport();
            }

        } else {
            return null;
        }
    }

    @Override
    public void print(String name, int op) {

        try {

            Object p = null;

            // The body panel's content is cast to BasePanel; its current object is the record the
            // report prints.
            p = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            // The report path is checked before the selected record, so a missing report is
            // reported even when no record is selected.
            if (getReport() == null) {
                DialogsHelper.showInfo("Relatório não disponível. Verifique se o mesmo não foi substituído por um BI!");
                return;
            }

            if (p != null) {
                HashMap h = new HashMap();

                // P_MOSTRAR_DADOS_FECHAMENTO carries the checkbox state and FECHO carries the
                // closing text from the embedded closing-text panel.
                h.put("P_MOSTRAR_DADOS_FECHAMENTO", chkMostrarDadosFechamento.isSelectedFlag());
                h.put("FECHO", completaFechoRelatorioFrame1.getResult());

                // The options service's setarParametrosRelatorio operation runs with the parameter
                // map and the node as request attributes. It completes before the export that uses
                // the same map.
                ServiceFactory.getServiceOpcoesRelatorio()
                        .execute(
                                CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", nodo),
                                "setarParametrosRelatorio"
                        );

                // exportDataSource receives the record itself, unlike the listing panel, which
                // exports by id range.
                RelatorioService.exportDataSource(getReport(), h, op, p);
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
        }

        return true;
    }

    /**
     * Checks the currently selected node rather than the captured field. Unlike getReport, it does
     * not treat the text "null" as absent, so this can return true while getReport later returns
     * null.
     */
    public static boolean isSupported() {

        return ((MenuDispatcher.getSelectedNodo() != null) &&
                (MenuDispatcher.getSelectedNodo().getSingleReport() != null) &&
                (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0));
    }
}
