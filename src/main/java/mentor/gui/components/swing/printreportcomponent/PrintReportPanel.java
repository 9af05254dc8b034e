/*
 * Swing panel with a format combo box and an OK button that starts report output through a
 * PrintReportListener. Each change to the combo saves the selected index to MentorProperties, and
 * the constructor restores it, so the last choice carries over to new panels. On OK, printReport
 * reads the selected ReportOptionItem and ignores clicks that come too close together. It then
 * registers a MentorRunnable with MainFrame, and when run, that runnable asks the listener to
 * validate and then to print with the item's option code.
 */
package mentor.gui.components.swing.printreportcomponent;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.util.properties.MentorProperties;

public class PrintReportPanel extends JPanel implements ItemListener, ActionListener {

    private PrintReportListener listener;
    private String nameReport;
    private Date lastGenerate;
    private ContatoConfirmButton btnOk;
    private ContatoComboBox cmbPrintCombo;
    private JPanel jPanel1;

    /**
     * The order matters: the default model must be installed before the saved index is selected,
     * or the index would point into the four placeholder strings. The selection also fires
     * itemStateChanged, which writes the same index back to properties.
     */
    public PrintReportPanel() {
        initComponents();
        setModelInCombo();
        setLastPositionInCombo();
        cmbPrintCombo.setDontController();
        btnOk.setFocusable(true);
        setNameReport("");
    }

    /**
     * A negative index means nothing is selected, and it is stored as 0. The saved value is a
     * position in the combo, not an option code, so it only stays meaningful while the item order
     * in setModelInCombo is unchanged.
     */
    private void cmbPrintComboItemStateChanged() {
        int index = getCmbPrintCombo().getSelectedIndex();
        if (index < 0) {
            index = 0;
        }
        MentorProperties.getInstance().setUltimaEscolhaImpressao(String.valueOf(index));
    }

    /**
     * The op argument is the option captured when OK was clicked, so a change made afterwards
     * does not decide the format.
     */
    private void print(int op) {
        // The name sent to the listener is the Swing component name from getName(), not
        // nameReport. Nothing happens when no listener is set or when validation returns false.
        if ((getListener() != null) && (getListener().isValidBeforePrint(getName()))) {
            getListener().print(getName(), op);
        }
    }

    public void printReport() {
        // The item is read and made final here so the runnable uses the format that was selected
        // at click time. The cast requires every combo item to be a ReportOptionItem, including
        // items in a model supplied through setModelInCombo(DefaultComboBoxModel).
        final ReportOptionItem op = ((ReportOptionItem) getCmbPrintCombo().getSelectedItem());
        // 11 = Word - DOCX
        if (op.getOption() == 11) {
            DialogsHelper.showInfo("Alguns relatórios são incompatíveis com este formato. Se ocorrer erro, selecione RTF ou ODT.");
        }
        Date atual = new Date();

        // ignores repeated clicks within 3 seconds
        if ((lastGenerate == null) || ((atual.getTime() - lastGenerate.getTime()) > 3000)) {
            lastGenerate = atual;

            // The runnable's identifier is the accepted click's timestamp in milliseconds, and the
            // title uses nameReport.
            MentorRunnable runnable = new MentorRunnable(String.valueOf(lastGenerate.getTime()), "Gerando Relatório " + getNameReport() + "...") {

                @Override
                public void run() {
                    PrintReportPanel.this.print(op.getOption());
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(runnable);
        }
    }

    private void setLastPositionInCombo() {
        String lastChoice = MentorProperties.getInstance().getUltimaEscolhaImpressao();
        int indice = 0;
        // On first use no choice is stored yet, so 0 is persisted and the first item is selected.
        // A stored value that is not an integer makes Integer.valueOf throw NumberFormatException.
        if (lastChoice == null) {
            indice = 0;
            MentorProperties.getInstance().setUltimaEscolhaImpressao(String.valueOf(indice));
        } else {
            indice = Integer.valueOf(lastChoice);
        }
        getCmbPrintCombo().setSelectedIndex(indice);
    }

    /**
     * Sixteen entries are added, and the codes do not follow list order. For example, position 4
     * is "Word - DOCX" with code 11, the code that triggers the compatibility notice in
     * printReport.
     */
    private void setModelInCombo() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();

        ReportOptionItem op = new ReportOptionItem("Visualizar", 7);
        model.addElement(op);
        op = new ReportOptionItem("PDF", 0);
        model.addElement(op);
        op = new ReportOptionItem("Imprimir", 8);
        model.addElement(op);
        op = new ReportOptionItem("Word - RTF", 1);
        model.addElement(op);
        op = new ReportOptionItem("Word - DOCX", 11);
        model.addElement(op);
        op = new ReportOptionItem("Excel - XLS", 4);
        model.addElement(op);
        op = new ReportOptionItem("Excel - XLSX", 14);
        model.addElement(op);
        op = new ReportOptionItem("Excel - puro", 15);
        model.addElement(op);
        op = new ReportOptionItem("HTML", 3);
        model.addElement(op);
        op = new ReportOptionItem("TXT", 9);
        model.addElement(op);
        op = new ReportOptionItem("CSV", 5);
        model.addElement(op);
        op = new ReportOptionItem("XML", 6);
        model.addElement(op);
        op = new ReportOptionItem("ODT - OPEN OFFICE", 2);
        model.addElement(op);

        op = new ReportOptionItem("2 dimensões", 12);
        model.addElement(op);

        op = new ReportOptionItem("Salvar como", 13);
        model.addElement(op);

        op = new ReportOptionItem("Email", 16);
        model.addElement(op);

        getCmbPrintCombo().setModel(model);

    }

    /**
     * Replaces only the model. The saved index was already applied to the default model in the
     * constructor and is not applied again here.
     */
    public void setModelInCombo(DefaultComboBoxModel m) {
        getCmbPrintCombo().setModel(m);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        cmbPrintCombo = new ContatoComboBox();
        btnOk = new ContatoConfirmButton();

        setLayout(new java.awt.GridBagLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());

        // Placeholder model; the constructor replaces it right after this method returns.
        cmbPrintCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbPrintCombo.setMinimumSize(new java.awt.Dimension(150, 20));
        cmbPrintCombo.setPreferredSize(new java.awt.Dimension(150, 20));
        cmbPrintCombo.addItemListener(this);
        jPanel1.add(cmbPrintCombo, new java.awt.GridBagConstraints());

        btnOk.setText("OK");
        btnOk.setMinimumSize(new java.awt.Dimension(75, 20));
        btnOk.setPreferredSize(new java.awt.Dimension(75, 20));
        btnOk.addActionListener(this);
        jPanel1.add(btnOk, new java.awt.GridBagConstraints());

        add(jPanel1, new java.awt.GridBagConstraints());
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Events are routed by comparing the source with the current field values.
        if (evt.getSource() == btnOk) {
            btnOkActionPerformed(evt);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        // This runs for both the deselect and the select event of a change. Each time it reads the
        // current selected index, so the last write stores the new choice.
        if (evt.getSource() == cmbPrintCombo) {
            cmbPrintComboItemStateChanged(evt);
        }
    }

    private void cmbPrintComboItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbPrintComboItemStateChanged();
    }

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        printReport();
    }

    public PrintReportListener getListener() {
        return listener;
    }

    public void setListener(PrintReportListener listener) {
        this.listener = listener;
    }

    public ContatoConfirmButton getBtnOk() {
        return btnOk;
    }

    public void setBtnOk(ContatoConfirmButton btnOk) {
        this.btnOk = btnOk;
    }

    public ContatoComboBox getCmbPrintCombo() {
        return cmbPrintCombo;
    }

    public void setCmbPrintCombo(ContatoComboBox cmbPrintCombo) {
        this.cmbPrintCombo = cmbPrintCombo;
    }

    public String getNameReport() {
        return nameReport;
    }

    public void setNameReport(String nameReport) {
        this.nameReport = nameReport;
    }
}
