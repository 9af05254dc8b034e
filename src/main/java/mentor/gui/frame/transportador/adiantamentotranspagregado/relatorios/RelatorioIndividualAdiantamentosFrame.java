/*
 * Print panel for a single advance record: it wraps a PrintReportPanel and registers itself as
 * that panel's listener, so the panel can call back isValidBeforePrint and print. Validation needs
 * the menu node captured at construction and a body-panel state of 0. Printing takes the record
 * currently shown in the main body panel and exports the individual Jasper report filtered by that
 * record's identifier.
 */
package mentor.gui.frame.transportador.adiantamentotranspagregado.relatorios;

import com.touchcomp.basementor.model.vo.AdiantamentoTransportadorAgregado;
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

import mentorcore.util.CoreReportUtil;

public class RelatorioIndividualAdiantamentosFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualAdiantamentosFrame.class);

    private Nodo nodo;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualAdiantamentosFrame() {
        initComponents();
        // The node is read once here, so isValidBeforePrint checks the menu selection as it was
        // when this panel was built, not at print time.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();
        this.setLayout(new GridBagLayout());
        this.add(printReportPanel1, new GridBagConstraints());
    }

    public String getReport() {
        // The file name is appended straight to the base path from getNewPathIndividuais; no
        // separator is added here.
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_ADIANTAMENTOS_TRANSP_AGREGADO.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {
            AdiantamentoTransportadorAgregado adiantamento = null;
            // Assumes the body content is a BasePanel whose current object is an advance; any
            // other type throws ClassCastException, which the catch below turns into a generic
            // error dialog.
            adiantamento = (AdiantamentoTransportadorAgregado) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            if (adiantamento != null) {
                HashMap parametros = new HashMap();
                parametros.put("ID_ADIANTAMENTO_AGREGADOS", adiantamento.getIdentificador());
                RelatorioService.exportHibernate(getReport(), parametros, op);
            } else {
                DialogsHelper.showError("Primeiro, selecione um registro.");
            }

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        // Only state 0 of the body panel allows printing; any other value is rejected.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }
}
