/*
 * Panel wrapping a PrintReportPanel that calls back into this class as its PrintReportListener. At
 * construction it records the selected menu Nodo. It also records the identifier of the
 * ImplantacaoSaldos open in the main frame, so the body content must then be an
 * ImplantacaoSaldoFrame. isValidBeforePrint runs its checks against the live main frame state.
 * print sends the stored identifier to the individual jasper report through
 * RelatorioService.exportSQL.
 */
package mentor.gui.frame.estoque.implantacaosaldos.relatorios;

import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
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
import mentor.gui.frame.estoque.implantacaosaldos.ImplantacaoSaldoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class RelatorioIndividualImplantacaoSaldoFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualImplantacaoSaldoFrame.class);
    private Nodo nodo;
    /**
     * Stays null when no record is selected at construction time. It is not refreshed later.
     */
    private Long identificador = null;

    public RelatorioIndividualImplantacaoSaldoFrame() {
        initComponents();
        // Must run after initComponents, because it registers the listener on printReportPanel1,
        // which initComponents creates.
        initPropriet();
        if (((ImplantacaoSaldoFrame) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() != null) {
            identificador = ((ImplantacaoSaldos) ((ImplantacaoSaldoFrame) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject()).getIdentificador();
        }
    }

    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();
        setLayout(new GridBagLayout());
        add(printReportPanel1, new GridBagConstraints());
    }
    public String getReport() {
        // The report file name is appended to the individual reports directory from
        // CoreReportUtil.
        return CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_IMP_SALDO.jasper";
    }

    @Override
    public void print(String name, int op) {
         try {
            // The report parameter is an Integer, so the Long identifier is narrowed with intValue
            // before going into the map.
            Integer id = identificador.intValue();
            HashMap h = new HashMap();
            h.put("ID_IMPLANTA_SALDO", id);
            // op is passed unchanged from the print panel to the export.
            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // These checks read the main frame now, not the values captured at construction, and they
        // stop at the first failure. Printing also needs a Nodo and a body state of exactly 0.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    /**
     * True only when a node is selected and its single report, as text, is non-blank after
     * trimming.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }

    private void initPropriet() {
        printReportPanel1.setListener(this);
        nodo = MenuDispatcher.getSelectedNodo();
    }
    private PrintReportPanel printReportPanel1;
}
