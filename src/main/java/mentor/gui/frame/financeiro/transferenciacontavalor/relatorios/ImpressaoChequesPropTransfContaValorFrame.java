/*
 * Swing panel that lists own cheques taken from the screen currently open in the main frame and
 * prints the ones the user leaves checked. On construction it installs the cheque table and column
 * models, then fills the table once from that screen: the whole list of a ChequeProprioFrame, or
 * the single cheque of the transfer shown in a TransferenciaContaValorFrame. Each row is an
 * Object[] of cheque and print flag. print re-checks that the main frame still shows a selected
 * object, collects the flagged cheques and sends each to UtilityCheque with the chosen paper mode
 * and the printer port of the cheque account's agency.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor.relatorios;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.chequeproprio.ChequeProprioFrame;
import mentor.gui.frame.financeiro.transferenciacontavalor.TransferenciaContaValorFrame;
import mentor.gui.frame.financeiro.transferenciacontavalor.relatorios.model.ImpChequePropTransfContasColumnModel;
import mentor.gui.frame.financeiro.transferenciacontavalor.relatorios.model.ImpChequePropTransfContasTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.utilities.cheque.UtilityCheque;

public class ImpressaoChequesPropTransfContaValorFrame extends JPanel {

    private TLogger logger = TLogger.get(ImpressaoChequesPropTransfContaValorFrame.class);
    // Variables declaration - do not modify
    private contato.swing.ContatoButton btnImprimir;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoButtonGroup groupImpressaoCheque;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoRadioButton rdbFolhaSolta;
    private contato.swing.ContatoRadioButton rdbFormularioContinuo;
    private contato.swing.ContatoTable tblCheques;
    // End of variables declaration                   

    /**
     * Creates new form ImpressaoChequesPropTransfContaValorFrame
     */
    public ImpressaoChequesPropTransfContaValorFrame() {
        // initComponents must run first so that tblCheques exists; the real models then replace
        // the designer placeholder, and initCheques comes last because addRows needs those models
        // in place.
        initComponents();
        tblCheques.setModel(new ImpChequePropTransfContasTableModel(null));
        tblCheques.setColumnModel(new ImpChequePropTransfContasColumnModel());
        initCheques();
    }

    private void initComponents() {

        groupImpressaoCheque = new contato.swing.ContatoButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblCheques = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbFolhaSolta = new contato.swing.ContatoRadioButton();
        rdbFormularioContinuo = new contato.swing.ContatoRadioButton();
        btnImprimir = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 250));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 250));

        // Placeholder model with four empty rows; the constructor replaces it as soon as
        // initComponents returns.
        tblCheques.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblCheques);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(jScrollPane1, gridBagConstraints);

        groupImpressaoCheque.add(rdbFolhaSolta);
        rdbFolhaSolta.setText("Folha Solta");
        contatoPanel1.add(rdbFolhaSolta, new java.awt.GridBagConstraints());

        groupImpressaoCheque.add(rdbFormularioContinuo);
        rdbFormularioContinuo.setText("Formulário Contínuo");
        contatoPanel1.add(rdbFormularioContinuo, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoPanel1, gridBagConstraints);

        btnImprimir.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnImprimir.setText("Imprimir");
        btnImprimir.setMinimumSize(new java.awt.Dimension(120, 20));
        btnImprimir.setPreferredSize(new java.awt.Dimension(120, 20));
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(btnImprimir, gridBagConstraints);
    }

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        print();
    }

    /**
     * Runs validation, then the emptiness check, then printing; each failure shows an error dialog
     * and stops before anything is printed.
     */
    public void print() {
        if (!isValidBeforePrint()) {
            return;
        }
        List cheques = getCheques();
        // Empty when the table has no rows or when every row's print flag is cleared.
        if (cheques.isEmpty()) {
            DialogsHelper.showError("Nenhum Cheque a ser impresso.");
            return;
        }
        // A failure on one cheque ends the loop, so cheques after it are not printed while those
        // before it already were.
        try {
            for (Object o : cheques) {
                Cheque ch = (Cheque) o;
                // 1 = folha solta, 0 = formulario continuo
                int tipoCheque = rdbFolhaSolta.isSelected() ? 1 : 0;
                // When neither radio button is selected the mode falls to 0, continuous form. The
                // printer port is read from the agency of each cheque's own account, so cheques in
                // one run can go to different ports.
                UtilityCheque.imprimirCheque(ch, tipoCheque, ch.getConta().getAgenciaValor().getPortaImpressora());
            }
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar os cheques.\n" + ex.getMessage());
        }
    }

    public boolean isValidBeforePrint() {
        // Content that is not a BasePanel counts as no selection, as in initCheques.
        Object content = MainFrame.getInstance().getBodyPanel().getContent();
        Object o = content instanceof BasePanel ? ((BasePanel) content).getCurrentObject() : null;
        if (o == null) {
            DialogsHelper.showError("Primeiro, selecione uma Transferencia entre Contas de Valor");
            return false;
        }
        return true;
    }

    /**
     * Called only from the constructor, so the table holds what the open screen had at that
     * moment; any other screen type, or content that is not a BasePanel, leaves the table empty.
     */
    private void initCheques() {
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel) {
            BasePanel bp = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
            List cheques = new ArrayList();
            if (bp instanceof ChequeProprioFrame) {
                // Uses the cheque frame's list directly; converterCheques only reads it and builds
                // a new list of rows.
                cheques = ((ChequeProprioFrame) bp).getList();
            } else if (bp instanceof TransferenciaContaValorFrame) {
                // A transfer with no cheque adds no entry, so converterCheques never receives
                // a null row.
                TransferenciaContaValor t = (TransferenciaContaValor) ((TransferenciaContaValorFrame) bp).getCurrentObject();
                if (t != null && t.getCheque() != null) {
                    if (!cheques.contains(t.getCheque())) {
                        cheques.add(t.getCheque());
                    }
                }
            }
            cheques = converterCheques(cheques);
            tblCheques.addRows(cheques, false);
        }
    }

    /**
     * Wraps each cheque as a two-element row {cheque, true}, so every cheque starts marked for
     * printing; getCheques relies on this layout, with index 0 the cheque and index 1 the Boolean
     * flag.
     */
    private List converterCheques(List cheques) {
        List ret = new ArrayList();
        for (Object o : cheques) {
            Cheque ch = (Cheque) o;
            Object[] ob = new Object[]{ch, true};
            ret.add(ob);
        }
        return ret;
    }

    /**
     * Returns, in table order, the cheques whose row flag is true: for rows
     * [{A,true},{B,false},{C,true}] the result is [A, C].
     */
    private List getCheques() {
        List inst = new LinkedList();
        for (Object o : tblCheques.getObjects()) {
            Object[] obj = (Object[]) o;
            if ((Boolean) obj[1]) {
                Cheque c = (Cheque) obj[0];
                inst.add(c);
            }
        }
        return inst;
    }
}
