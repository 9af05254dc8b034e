/*
 * A Swing panel that hosts a print-report control and exports the individual invoice Jasper report
 * for the record the main window's body panel currently shows. The constructor builds the layout,
 * captures the selected menu node and registers itself as the panel's listener, so the panel calls
 * isValidBeforePrint and print back on it. isSupported lets callers check beforehand whether the
 * selected node has a non-blank single report.
 */
package mentor.gui.frame.transportador.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.logging.Level;
import java.util.logging.Logger;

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

public class RelatorioFaturaFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioFaturaFrame.class);
    private Nodo nodo;
    Long id = null;
    private PrintReportPanel printReportPanel1;

    public RelatorioFaturaFrame() {
        initComponents();
        // The node is read once here, so later menu selections are not seen by the validation
        // below.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());
        add(printReportPanel1, new GridBagConstraints());
    }

    public String getReport() {
        // The file name is appended directly with no separator, so the directory path must already
        // end with one.
        return CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_FATURA.jasper";
    }

    @Override
    public void print(String buttonPrintName, int reportType) {

        try {
            // The record is re-read from the body panel at print time, which is assumed to hold a
            // BasePanel.
            RelatorioService.exportDataSource(getReport(), null, reportType, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
        } catch (ExceptionService ex) {
            // A failed export is logged and reported to the user in an error dialog.
            Logger.getLogger(RelatorioFaturaFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao gerar o relat\u00f3rio: " + ex.getMessage());
        }

    }

    @Override
    public boolean isValidBeforePrint(String buttonPrintName) {
        // Checks run in order and the first failure returns, so the user sees exactly one message.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        } else if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impress\u00e3o.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela n\u00e3o permite impress\u00e3o.");
            return false;
        } else {
            return true;
        }
    }

    public static boolean isSupported() {
        // A single report whose trimmed text is empty counts as unsupported, just like a missing
        // node or report.
        return (MenuDispatcher.getSelectedNodo() != null)
                && (MenuDispatcher.getSelectedNodo().getSingleReport() != null)
                && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0);
    }
}
