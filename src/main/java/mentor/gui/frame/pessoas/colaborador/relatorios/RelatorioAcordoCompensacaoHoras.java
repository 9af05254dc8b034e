/*
 * Exports the record currently shown in the main body panel through the individual
 * hours-compensation report. Its only component is a PrintReportPanel that calls back into
 * isValidBeforePrint and print. Printing is allowed only when three things hold: there is a
 * current object, a menu node was selected when the panel was built, and the body panel is in
 * state 0.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualRescisao;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class RelatorioAcordoCompensacaoHoras extends javax.swing.JPanel implements PrintReportListener {

    /**
     * The logger is obtained for RelatorioIndividualRescisao, so this panel's errors are logged
     * under that class name.
     */
    private final TLogger logger = TLogger.get(RelatorioIndividualRescisao.class);
    private Nodo nodo;

    /**
     * Creates new form RelatorioAcordoCompensacaoHoras
     */
    public RelatorioAcordoCompensacaoHoras() {
        initComponents();
        // The node is read once, at construction. Later menu selections do not change it, and here
        // it is only checked for null.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        setLayout(new java.awt.GridBagLayout());
        add(printReportPanel1, new GridBagConstraints());
    }

    @Override
    public void print(String incomingReportID, int tipoImpressao) {
        try {
            // No parameter map is passed. The single current object itself is given as the data
            // source, not a list.
            RelatorioService.exportDataSource(getReport(), null, tipoImpressao,
                    ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            // The same fixed message is shown for any ExceptionService; the exception's own text
            // goes only to the log.
            DialogsHelper.showError("Erro ao Imprimir Contrato de Experiencia.");
        }

    }

    @Override
    public boolean isValidBeforePrint(String incomingReportID) {
        BasePanel bp = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (bp.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        // Any state other than 0 blocks printing, even when a record is selected.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    private String getReport() {
        // The file name is appended to getNewPathIndividuais with no separator added, so that
        // prefix must already end with one.
        return CoreReportUtil.getNewPathIndividuais()
                + "INDIVIDUAL_COMPENSACAO_HORAS"
                + ".jasper";

    }

    private PrintReportPanel printReportPanel1;

}
