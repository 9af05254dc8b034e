/*
 * Panel that prints the individual prior-notice report for the rescission open in the main body
 * panel. The constructor reads that Recisao once. When the notice is flagged as indemnified, it
 * shows an option group with option 1 preselected and a day field prefilled with 7; otherwise it
 * hides the group. actionPerformed enables the day field only while option 2 is chosen.
 * isValidBeforePrint checks the record, the menu node, the screen state and the day count. print
 * sends OPCAO and, for option 2, DIAS as report parameters to RelatorioService.exportDataSource
 * along with the current record.
 */
package mentor.gui.frame.rh.recisao.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class RelatorioIndividualAvisoPrevio extends JPanel implements PrintReportListener, ActionListener {

    private final TLogger logger = TLogger.get(RelatorioIndividualAvisoPrevio.class);

    /**
     * Menu node captured at construction; isValidBeforePrint refuses to print when it is null.
     */
    private Nodo nodo;
    Long id = null;
    private ContatoLabel contatoLabel1;
    private ContatoButtonGroup grupOpcao;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private ContatoPanel pnlOpcao;
    private PrintReportPanel printReportPanel1;
    private PrintReportPanel printReportPanel2;
    private ContatoRadioButton rdbOpcao1;
    private ContatoRadioButton rdbOpcao2;
    private ContatoIntegerTextField txtDias;

    public RelatorioIndividualAvisoPrevio() {
        initComponents();
        // The node is read before the rescission check, so it is set even when the constructor
        // returns early.
        nodo = MenuDispatcher.getSelectedNodo();
        // Registers this panel as the listener of printReportPanel2, the print panel placed on
        // screen through jPanel2.
        printReportPanel2.setListener(this);
        // The cast assumes the body content is a BasePanel, and its current object is taken to be
        // a Recisao.
        Recisao recisao = (Recisao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        if (recisao == null) {
            // Returning here skips the listener wiring below, so for this instance the radio
            // buttons never toggle the day field.
            DialogsHelper.showError("Primeiro, pesquise uma rescisão.");
            return;
        }
        // A notice not flagged as indemnified (null included) offers no options.
        if (!Short.valueOf((short) 1).equals(recisao.getAvisoIndenizado())) {
            pnlOpcao.setVisible(false);
        } else {
            // Option 1 starts selected, so the day field starts disabled and is prefilled with 7
            // for when option 2 is picked.
            rdbOpcao1.setSelected(true);
            rdbOpcao1.addActionListener(this);
            rdbOpcao2.addActionListener(this);
            txtDias.setEnabled(false);
            txtDias.setInteger(7);
        }
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel1 = new javax.swing.JPanel();
        printReportPanel1 = new PrintReportPanel();
        grupOpcao = new ContatoButtonGroup();
        jPanel2 = new javax.swing.JPanel();
        printReportPanel2 = new PrintReportPanel();
        pnlOpcao = new ContatoPanel();
        txtDias = new ContatoIntegerTextField();
        contatoLabel1 = new ContatoLabel();
        rdbOpcao1 = new ContatoRadioButton();
        rdbOpcao2 = new ContatoRadioButton();

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.add(printReportPanel1, new java.awt.GridBagConstraints());

        setLayout(new java.awt.GridBagLayout());

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel2.add(printReportPanel2, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 175;
        gridBagConstraints.ipady = 171;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(jPanel2, gridBagConstraints);

        pnlOpcao.setBorder(javax.swing.BorderFactory.createTitledBorder("Opção"));
        txtDias.setMinimumSize(new java.awt.Dimension(30, 18));
        txtDias.setPreferredSize(new java.awt.Dimension(30, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOpcao.add(txtDias, gridBagConstraints);

        contatoLabel1.setText("dias corridos.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlOpcao.add(contatoLabel1, gridBagConstraints);

        grupOpcao.add(rdbOpcao1);
        rdbOpcao1.setText("Opção 1: Redução de horas diárias.");
        pnlOpcao.add(rdbOpcao1, new java.awt.GridBagConstraints());

        grupOpcao.add(rdbOpcao2);
        rdbOpcao2.setText("Opção 2: Ausência de trabalho de");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlOpcao.add(rdbOpcao2, gridBagConstraints);

        add(pnlOpcao, new java.awt.GridBagConstraints());

    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap m = new HashMap();
            // The rescission is read again at print time instead of cached, so it is whatever
            // record the body panel holds now.
            Recisao recisao = (Recisao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            // Options are sent only for an indemnified notice; otherwise the map stays empty and
            // the report gets neither OPCAO nor DIAS.
            if (Short.valueOf((short) 1).equals(recisao.getAvisoIndenizado())) {
                // Anything other than option 2 sends OPCAO 1. Option 2 also sends the day count;
                // for example, option 2 with 10 typed gives OPCAO 2 and DIAS 10.
                if (!rdbOpcao2.isSelected()) {
                    m.put("OPCAO", 1);
                } else {
                    m.put("OPCAO", 2);
                    m.put("DIAS", txtDias.getInteger());
                }
            }
            // The current record is passed as the data source together with the .jasper path, the
            // parameter map and op.
            RelatorioService.exportDataSource(getReport(), m, op, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
        } catch (ExceptionService ex) {
            // Service failures are logged with their stack trace and shown to the user instead of
            // being rethrown.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The checks run in order and stop at the first failure, each with its own message: no
        // record, then no menu node, then a screen state other than 0.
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
        // The day count is required only when option 2 is selected; if the field is empty, focus
        // moves to it so the user can type it.
        if (rdbOpcao2.isSelected() && (txtDias.getInteger() == null)) {
            DialogsHelper.showError("Primeiro, informe o numero de dias corridos!");
            txtDias.requestFocus();
            return false;
        }
        return true;
    }

    public static boolean isSupported() {
        // Printing is offered only when a menu node is selected and its single-report value has
        // non-blank text; for example, a value of only spaces fails the trim check.
        return (MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0);
    }


    public String getReport() {
        // The report file name is appended to the path CoreReportUtil returns, with no separator
        // added.
        return CoreReportUtil.getNewPathIndividuais()+"INDIVIDUAL_AVISO_PREVIO.jasper";
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the two radio buttons are registered with this listener, and any other source is
        // ignored.
        if (e.getSource().equals(rdbOpcao2)) {
            txtDias.setEnabled(true);
        } else if (e.getSource().equals(rdbOpcao1)) {
            txtDias.setEnabled(false);
        }
    }
}
