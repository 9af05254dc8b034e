/*
 * Lists the checks behind the screen open in the main window and prints the rows the user leaves
 * marked, on a single-sheet or continuous-form cheque printer. The constructor fills the table
 * once: from a ChequeProprioFrame's list, or from the cheques of the BaixaTitulo entries in a
 * BaixaTituloFrame's current GrupoDeBaixa. Each cheque becomes a row array holding the cheque and
 * a print flag. print() checks the open screen again, collects the flagged rows and sends each
 * cheque to UtilityCheque with the chosen form type and its agency's printer port.
 */
package mentor.gui.frame.financeiro.relatorios.impressaochequesproprios;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.BaseDAO;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.chequeproprio.ChequeProprioFrame;
import mentor.gui.frame.financeiro.relatorios.impressaochequesproprios.model.ImpChequeProprioColumnModel;
import mentor.gui.frame.financeiro.relatorios.impressaochequesproprios.model.ImpChequeProprioTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.utilities.cheque.UtilityCheque;

import mentorcore.exceptions.ExceptionService;

public class ImpressaoChequesPropriosFrame extends javax.swing.JPanel {

    private TLogger logger = TLogger.get(ImpressaoChequesPropriosFrame.class);

    /**
     * The table is filled at construction only, so rows reflect the screen open at that moment.
     */
    public ImpressaoChequesPropriosFrame() {
        initComponents();
        // Replaces the placeholder model set by initComponents; this must run before initCheques
        // adds rows.
        tblCheques.setModel(new ImpChequeProprioTableModel(null));
        tblCheques.setColumnModel(new ImpChequeProprioColumnModel());
        initCheques();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupImpressaoCheque = new contato.swing.ContatoButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblCheques = new ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbFolhaSolta = new contato.swing.ContatoRadioButton();
        rdbFormularioContinuo = new contato.swing.ContatoRadioButton();
        btnImprimir = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 250));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 250));

        tblCheques.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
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

        btnImprimir.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImagePrint())); // NOI18N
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
    }// </editor-fold>//GEN-END:initComponents

	private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        print();
	}//GEN-LAST:event_btnImprimirActionPerformed

    // <editor-fold defaultstate="collapsed" desc="Bloco de customização!!">
    public void print() {
        // Validation reads the screen open now, which may differ from the one the table was loaded
        // from.
        if (!isValidBeforePrint())
            return;

        List cheques = getCheques();

        if (cheques.isEmpty()) {
            DialogsHelper.showError("Nenhum Cheque a ser impresso.");
            return;
        }

        try {
            // Cheques print in table order; any error stops the loop, and cheques already sent
            // stay printed.
            for (Object o : cheques) {
                Cheque ch = (Cheque) o;
                // 1 = folha solta, 0 = formulario continuo
                int tipoCheque = (rdbFolhaSolta.isSelected() ? 1 : 0);
                // The printer port comes from each cheque's account agency, so cheques from
                // different agencies may go to different ports.
                UtilityCheque.imprimirCheque(ch, tipoCheque, ch.getConta().getAgenciaValor().getPortaImpressora());
            }
        } catch (Throwable ex) {
            // Catches Throwable, so a null account or agency in the chain above also ends up in
            // this error dialog.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar os cheques.\n" + ex.getMessage());
        }
    }

    /**
     * Checks the object of the screen open in the main body; content that is not a BasePanel
     * counts as no selection.
     */
    public boolean isValidBeforePrint() {
        Object content = MainFrame.getInstance().getBodyPanel().getContent();
        // For example, an open screen that is not a BasePanel gives o == null, and the first error
        // below is shown.
        Object o = content instanceof BasePanel ? ((BasePanel) content).getCurrentObject() : null;

        if (o == null) {
            DialogsHelper.showError("Primeiro, selecione uma Grupo de Baixa de Títulos.");
            return false;
        }

        // Only a GrupoDeBaixa is checked further; any other current object passes validation
        // unchanged.
        if (o instanceof GrupoDeBaixa) {
            GrupoDeBaixa b = (GrupoDeBaixa) o;
            for (GrupoDeBaixaFormas gbf : b.getGrupoDeBaixaFormas()) {
                // Code 0 is the value this screen accepts as cheque payment; one form with any
                // other code rejects the whole group.
                if (gbf.getFormaPagamento().shortValue() != 0) {
                    DialogsHelper.showError("A forma de pagamento do Grupo de Baixa de Títulos deve ser cheque.");
                    return false;
                }
            }
        }

        return true;
    }

    private void initCheques() {
        // If the open screen is not a BasePanel the table is left empty.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel) {
            BasePanel bp = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
            List cheques = new ArrayList();

            if (bp instanceof ChequeProprioFrame) {
                cheques = ((ChequeProprioFrame) bp).getList();
            } else {
                if (bp instanceof BaixaTituloFrame) {
                    // Assumes the current object of a BaixaTituloFrame is a GrupoDeBaixa; a null
                    // group leaves the list empty.
                    GrupoDeBaixa b = (GrupoDeBaixa) ((BaixaTituloFrame) bp).getCurrentObject();
                    if (b != null) {
                        for (GrupoDeBaixaFormas gbf : b.getGrupoDeBaixaFormas()) {
                            for (Object o : gbf.getBaixaTitulo()) {
                                BaixaTitulo bt = (BaixaTitulo) o;
                                // contains uses equals, so a cheque shared by several BaixaTitulo
                                // entries, even across forms, gets one row.
                                if (!cheques.contains(bt.getCheque())) {
                                    cheques.add(bt.getCheque());
                                }
                            }
                        }
                    }
                }
            }
            cheques = converterCheques(cheques);
            tblCheques.addRows(cheques, false);
        }
    }

    /**
     * Wraps each cheque as the row {cheque, Boolean.TRUE}, so every row starts marked for
     * printing. The cheque and then its account are loaded through Service.initialize. A load
     * failure is only logged, and the row is still added.
     */
    private List converterCheques(List cheques) {
        List ret = new ArrayList();

        for (Object o : cheques) {
            Cheque ch = (Cheque) o;
            try {
                Service.initialize(BaseDAO.GENERIC_DAO, ch, 1);
                if (ch != null) {
                    Service.initialize(BaseDAO.GENERIC_DAO, ch.getConta(), 1);
                }
            } catch (ExceptionService ex) {
                Logger.getLogger(ImpressaoChequesPropriosFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
            Object[] ob = {ch, true};
            ret.add(ob);
        }
        return ret;
    }

    /**
     * Returns only rows whose flag at index 1 is true, keeping table order. Index 0 must hold the
     * Cheque, matching the arrays built by converterCheques.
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
    // </editor-fold>


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnImprimir;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoButtonGroup groupImpressaoCheque;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoRadioButton rdbFolhaSolta;
    private contato.swing.ContatoRadioButton rdbFormularioContinuo;
    private ContatoTable tblCheques;
    // End of variables declaration//GEN-END:variables

}
