/*
 * Prints a report of predicted versus realized figures for one line-production service order. At
 * construction it captures that order from the main window's body panel, but only when the body is
 * showing the order screen. It then registers itself with the embedded print panel as the report
 * listener. isValidBeforePrint blocks printing when no order was captured. print sends the order
 * identifier and the chosen report type to RelatorioService.exportSQL with a fixed .jasper file.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios;

import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class IndividualPrevRealizadoOPProdFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Set once in the constructor and never refreshed, so it keeps pointing at whatever order was
     * current when the panel was built; it stays null if another screen was showing.
     */
    private OrdemServicoProdLinhaProd ordem;
    private TLogger logger = TLogger.get(this.getClass());

    public IndividualPrevRealizadoOPProdFrame() {
        initComponents();
        // Routes the print panel's callbacks to print and isValidBeforePrint on this instance.
        printReportPanel1.setListener(this);
        // The cast to BasePanel and then to OrdemServicoProdLinhaProd is safe only inside this
        // instanceof check; any other body content leaves ordem null.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof OrdemServicoProdLinhaProdFrame) {
            ordem = (OrdemServicoProdLinhaProd) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        }
        // Starts on the synthetic option; because both radios share one button group, print sends
        // 0 unless the analytic option has been picked.
        rdbSintetico.setSelected(true);
    }

    private void initComponents() {

        groupTipoRelatorio = new contato.swing.ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbSintetico = new contato.swing.ContatoRadioButton();
        rdbAnalitico = new contato.swing.ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(printReportPanel1, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Relatório"));

        groupTipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        contatoPanel1.add(rdbSintetico, new java.awt.GridBagConstraints());

        groupTipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        contatoPanel1.add(rdbAnalitico, new java.awt.GridBagConstraints());

        add(contatoPanel1, new java.awt.GridBagConstraints());
    }

    /**
     * ordem must be non-null here, since it is dereferenced directly; isValidBeforePrint is the
     * method that turns the null case into an error message. An ExceptionService from the export
     * is logged and shown as a generic error, not propagated.
     */
    public void print(String suggestName, int fileType) {
        try {
            HashMap h = new HashMap();
            h.put("ID_ORDEM_SERVICO", ordem.getIdentificador());
            // Encodes the report type for the report: 1 for the analytic option and 0 for the
            // synthetic option.
            h.put("TIPO_RELATORIO", rdbAnalitico.isSelected() ? 1 : 0);
            RelatorioService.exportSQL(CoreReportUtil.getPathOutros() + "OUTROS_PREV_REL_OS_PROD.jasper", h, fileType);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Returns false and shows a message when no order was captured at construction, and true
     * otherwise.
     */
    public boolean isValidBeforePrint(String suggestName) {
        if (ordem == null) {
            DialogsHelper.showError("Selecione uma Ordem de Serviço.");
            return false;
        }
        return true;
    }

    private contato.swing.ContatoPanel contatoPanel1;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoButtonGroup groupTipoRelatorio;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbAnalitico;
    private contato.swing.ContatoRadioButton rdbSintetico;
}
