/*
 * Panel that hosts a PrintReportPanel and acts as its listener to export the
 * INDIVIDUAL_INUTILIZACAO_NFE report for the record shown in the main window's body. The menu node
 * is captured when the panel is built. isValidBeforePrint checks that node and the body panel's
 * state. print takes the record from whichever supported frame is in the body panel and hands it
 * to RelatorioService as the single data object.
 */
package mentor.gui.frame.nfe.inutilizacaonumeracaonfe;

import com.touchcomp.basementor.model.vo.ExclusaoNotaPropria;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.exclusaonotapropria.ExclusaoNotaPropriaFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class RelatorioIndividualInutilizacaoFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualFrame.class);
    /**
     * Selected menu node, read once in the constructor; selecting another node later does not
     * update it.
     */
    private Nodo nodo;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualInutilizacaoFrame() {
        initComponents();
        this.nodo = MenuDispatcher.getSelectedNodo();
        // Must come after initComponents, which is what creates printReportPanel1; in the reverse
        // order this line would throw NullPointerException.
        printReportPanel1.setListener(this);
    }

    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();
        setLayout(new GridBagLayout());
        add(printReportPanel1, new GridBagConstraints());
    }

    /**
     * Full report path: the shared individual-reports directory from CoreReportUtil followed by
     * the fixed file name.
     */
    public String getReport() {
        return CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_INUTILIZACAO_NFE.jasper";
    }

    @Override
    public void print(String path, int type) {
        try {
            Object p = null;
            // The record depends on which frame is in the body panel; any other frame leaves p
            // null and ends in the selection error below.
            Component c = MainFrame.getInstance().getBodyPanel().getContent();
            if (c instanceof InutilizacaoNumeracaoNFeFrame) {
                p = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            } else if (c instanceof ExclusaoNotaPropriaFrame) {
                ExclusaoNotaPropriaFrame e = (ExclusaoNotaPropriaFrame) MainFrame.getInstance().getBodyPanel().getContent();
                // For an exclusion frame the report gets the object from getInutilizacaoNumNfe,
                // not the exclusion itself; with no current exclusion p stays null.
                ExclusaoNotaPropria ex = (ExclusaoNotaPropria) e.getCurrentObject();
                if (ex != null) {
                    p = ex.getInutilizacaoNumNfe();
                }
            }
            if (p != null) {
                // The single record p is the data source, and getReport always supplies the report
                // file.
                RelatorioService.exportDataSource(getReport(), null, type, p);
            } else {
                DialogsHelper.showError("Primeiro, selecione um registro passível de impressão.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String path) {
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        // Printing is allowed only while the body panel's state is 0; any other state is refused
        // with an error.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    /**
     * Static check, needing no instance, that a menu node is selected and has a single report
     * whose text is not blank after trimming.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0);
    }
}
