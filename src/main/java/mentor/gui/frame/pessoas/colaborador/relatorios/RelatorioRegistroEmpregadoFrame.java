/*
 * Provides a print panel that exports the employee-registration report for the record currently
 * shown in the main window's body panel. The constructor builds the layout, snapshots the selected
 * menu node and registers the panel as the print panel's listener. isValidBeforePrint requires a
 * current record, a captured node and body panel state 0. print then passes the current object as
 * the data source, with no parameter map.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class RelatorioRegistroEmpregadoFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioRegistroEmpregadoFrame.class);
    private Nodo nodo;
    /**
     * Captured once in the constructor; isValidBeforePrint checks this snapshot, not the current
     * selection.
     */
    Long id = null;

    public RelatorioRegistroEmpregadoFrame() {
        // initComponents has to run before setListener, because it creates printReportPanel1.
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        this.printReportPanel1 = new PrintReportPanel();
        this.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The large insets are the only sizing here; they surround the print panel with fixed
        // space on every side.
        gridBagConstraints.insets = new Insets(140, 87, 140, 88);
        this.add(this.printReportPanel1, gridBagConstraints);
    }
    private PrintReportPanel printReportPanel1;

    @Override
    public void print(String reportName, int typeReport) {
        try {
            // Passes null for the parameter map, so the report gets only the current object as its
            // data source. The object is read from the body panel at the moment of printing.
            RelatorioService.exportDataSource(getReport(), null, typeReport, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
        } catch (ExceptionService ex) {
            // Errors are logged and the user is told that export failed.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório: " + ex.getMessage());
        }

    }

    @Override
    public boolean isValidBeforePrint(String reportName) {

        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }

        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }

        // Any body panel state other than 0 blocks printing.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }

        return true;
    }

    private String getReport() {
        return CoreReportUtil.getPathOutros() + "OUTROS_REGISTRO_EMPREGADO.jasper";
    }

    /**
     * Reads the live menu selection. It is true only when the node has a single report whose
     * toString() text is non-blank after trimming.
     */
    public static boolean isSupported() {

        return MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }
}
