/*
 * Prints a single production notice as a report from a print panel placed on this Swing panel. The
 * panel calls back into isValidBeforePrint and then print, so the checks run before the export.
 * Validation reads the current record from the main window body, the menu node captured at
 * construction and the body state. Printing takes the record's identifier, passes it as
 * ID_COMUNICADO to a fixed compiled report and hands the export to RelatorioService.
 */
package mentor.gui.frame.estoque.comunicadoproducao.relatorioindividual;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class RelatorioIndividualComunicadoProducaoFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualComunicadoProducaoFrame.class);
    private Nodo nodo;

    public RelatorioIndividualComunicadoProducaoFrame() {
        initComponents();
        // The node is read once here, so later menu selections do not change it; a null node makes
        // isValidBeforePrint refuse printing.
        nodo = MenuDispatcher.getSelectedNodo();
        // Must follow initComponents, since printReportPanel1 is null until it is created there.
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());
        add(printReportPanel1, new java.awt.GridBagConstraints());

    }
    private PrintReportPanel printReportPanel1;

    public String getReport() {
        // print ignores its srcReportName argument and always exports this file from the
        // individual-report directory.
        return CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_COMUNICADO_PRODUCAO.jasper";
    }

    @Override
    public void print(String srcReportName, int reportType) {
        try {
            // The id is read from the record currently shown, the same live current object that
            // isValidBeforePrint checks.
            Integer id = ((ComunicadoProducao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject()).getIdentificador().intValue();
            HashMap parameters = new HashMap();
            parameters.put("ID_COMUNICADO", id);
            RelatorioService.exportSQL(getReport(), parameters, reportType);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String srcReportName) {
        // The checks run in order, and the first one that fails shows its message and returns
        // false.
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
        // True only when the selected node has a single report whose text is not blank; for
        // example "  " trims to length 0 and gives false.
        return MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }
}
