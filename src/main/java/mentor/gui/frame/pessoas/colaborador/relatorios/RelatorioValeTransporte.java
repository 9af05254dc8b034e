/*
 * Provides a panel that exports the individual transport-voucher report for the record currently
 * shown in the main window's body panel, with a user-editable print date. The constructor builds
 * the layout, snapshots the selected menu node, registers as the print panel's listener, and sets
 * the date field to the current date. isValidBeforePrint requires a current record, that node and
 * body panel state 0. print puts the field's date into the parameter map under "dataImpressao" and
 * exports the report with the current object as its data source.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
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

public class RelatorioValeTransporte extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioValeTransporte.class);
    /**
     * Captured at construction; isValidBeforePrint checks this snapshot rather than the current
     * menu selection.
     */
    private Nodo nodo;
    Long id = null;

    public RelatorioValeTransporte() {
        // initComponents creates printReportPanel1 and txtDataImpressao, so it must run before
        // they are used on the next lines.
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        // The default is the moment the panel is built, not the moment of printing, so a panel
        // left open keeps its original date.
        txtDataImpressao.setCurrentDate(new Date());

    }

    /**
     * The label sits in row 0, the date field in row 1 and the print panel in row 2, which takes
     * all extra space through its weights.
     */
    private void initComponents() {
        this.printReportPanel1 = new PrintReportPanel();
        this.txtDataImpressao = new ContatoDateTextField();
        this.jLabel12 = new JLabel();
        this.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Weights of 1 make this row and column absorb leftover space, so resizing the panel moves
        // the print panel while the label and field stay at the top.
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(13, 86, 10, 87);
        this.add(this.printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        this.add(this.txtDataImpressao, gridBagConstraints);

        this.jLabel12.setText("Data Impressão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(11, 0, 0, 0);
        this.add(this.jLabel12, gridBagConstraints);
    }
    private JLabel jLabel12;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataImpressao;

    @Override
    @SuppressWarnings("unchecked")
    public void print(String reportName, int typeReport) {
        try {

            HashMap parametros = new HashMap();
            // The date is read from the field at print time, so user edits after construction are
            // honoured; an empty field passes whatever getCurrentDate yields for it.
            parametros.put("dataImpressao", txtDataImpressao.getCurrentDate());
            RelatorioService.exportDataSource(getReport(), parametros, typeReport, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught, and it is logged at SEVERE without a user dialog.
            Logger.getLogger(RelatorioValeTransporte.class.getName()).log(Level.SEVERE, null, ex);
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

        // The path comes from getNewPathIndividuais, a different base location from the
        // getPathOutros-based paths in the other report panels.
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_VALE_TRANSPORTE.jasper";

    }
}
