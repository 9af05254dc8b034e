/*
 * Modal dialog that asks the user for a manufacturing lot's fabrication date, validity date and
 * lot number, for a product that has no lot yet. showDialog opens it over MainFrame and blocks
 * until it is disposed. The confirm button validates the fields and stores a new LoteFabricacao in
 * the lote field, which showDialog then returns. Closing the window instead leaves lote null, so
 * showDialog returns null.
 */
package mentor.utilities.lotefabricacao;

import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

public class InformarDadosLoteFabFrame extends JDialog {
    
    /**
     * Result of the dialog: set only by a successful confirm, read by showDialog after the modal
     * call returns, and null otherwise.
     */
    LoteFabricacao lote;

    /**
     * Creates new form InformarDadosLoteFabFrame
     */
    public InformarDadosLoteFabFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Runs when the user closes the window from its frame; dispose() after a confirm does not
        // fire windowClosing, so a confirmed lot is kept.
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                lote = null;
            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataFabricacao = new ContatoDateTextField();
        txtDataValidade = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        txtNrLote = new ContatoTextField();
        btnConfirmar = new ContatoButton();

        // Swing calls the windowClosing listeners before applying DISPOSE_ON_CLOSE, so lote is
        // already cleared when the modal call in showDialog returns.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Data fabricação");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Validade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Nr. Lote");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        getContentPane().add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        getContentPane().add(txtDataFabricacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        getContentPane().add(txtDataValidade, gridBagConstraints);

        // The notice label keeps the default grid position and only sets a three-column span and a
        // 20-pixel bottom inset.
        contatoLabel4.setText("Não foi encontrado nenhum lote de fabricação para este Produto, informe os dados do lote");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 20, 0);
        getContentPane().add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        getContentPane().add(txtNrLote, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(101, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(101, 20));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        // The button spans all three columns of row 4, below the input fields in row 3.
        getContentPane().add(btnConfirmar, gridBagConstraints);

        // pack() sizes the dialog from the components' preferred sizes; showDialog centres it
        // afterwards.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Generated handler that forwards to the parameterless method holding the validation.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        btnConfirmarActionPerformed();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * The dialog is modal, so setVisible(true) blocks until dispose() runs, either from the
     * confirm action or from closing the window. Only then is lote read, and it is null unless a
     * confirm passed validation.
     */
    public static LoteFabricacao showDialog() {
        InformarDadosLoteFabFrame dialog = new InformarDadosLoteFabFrame(MainFrame.getInstance(), true);
        // A null argument centres the dialog on the screen rather than on MainFrame.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.lote;        
    }

    // Variables declaration//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoDateTextField txtDataFabricacao;
    private contato.swing.ContatoDateTextField txtDataValidade;
    private contato.swing.ContatoTextField txtNrLote;
    // End of variables declaration//GEN-END:variables

    private void btnConfirmarActionPerformed() {
        if (txtDataFabricacao.getCurrentDate() == null){
            DialogsHelper.showError("Informe a Data de fabricação do Lote.");
            return;
        }
        if (txtNrLote.getText() == null || txtNrLote.getText().trim().length() == 0){
            DialogsHelper.showError("Informe o Nr. do Lote.");
            return;
        }
        // The lot is built only after both checks pass, and dispose() then hands control back to
        // showDialog.
        lote = new LoteFabricacao();
        lote.setDataFabricacao(txtDataFabricacao.getCurrentDate());
        lote.setDataValidade(txtDataValidade.getCurrentDate());
        lote.setLoteFabricacao(txtNrLote.getText());
        dispose();
    }
}
