/*
 * Prints the individual report for the ArquivoSerasa record that is current in the main frame,
 * using a report file named by the menu node selected at construction. The constructor builds a
 * single PrintReportPanel and registers this panel as its listener. isValidBeforePrint checks the
 * node and the screen state. print then checks the current record and exports the SQL-backed
 * report with the record's identifier as its only parameter.
 */
package mentor.gui.frame.financeiro.arquivoserasa;

import com.touchcomp.basementor.model.vo.ArquivoSerasa;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;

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

public class RelatorioIndividualArqSerasaFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualArqSerasaFrame.class);
    /**
     * Read by getReport; a null value here would fail there, which is why isValidBeforePrint
     * rejects printing first.
     */
    private Nodo nodo;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualArqSerasaFrame() {
        initComponents();
        this.nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        add(printReportPanel1, new GridBagConstraints());
    }

    public String getReport() {
        // Joins the individual-report folder prefix directly to the node's report name, adding no
        // separator between them.
        return CoreReportUtil.getPathRelatoriosIndividuais() + nodo.getSingleReport();
    }

    @Override
    public void print(String name, int op) {
        try {
            Object p = null;
            p = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            // The null-record check happens here rather than in isValidBeforePrint, so this
            // message can appear after validation has already passed.
            if (p != null) {
                HashMap h = new HashMap();
                // The report receives only this key; the cast assumes the current object is an
                // ArquivoSerasa.
                h.put("ID_ARQUIVO_SERASA", ((ArquivoSerasa) p).getIdentificador());
                RelatorioService.exportSQL(getReport(), h, op);
            } else
                DialogsHelper.showError("Primeiro, selecione um registro.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The node is checked before the screen state, and only state 0 lets printing go ahead.
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    public static boolean isSupported() {
        // Same test as the other report panels: a selected node whose single-report value is
        // non-null and non-blank after trimming.
        return ((MenuDispatcher.getSelectedNodo() != null) && ((MenuDispatcher.getSelectedNodo().getSingleReport() != null)) && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0));
    }
}
