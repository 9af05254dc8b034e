/*
 * Asks the user for a single date in a modal dialog and hands it back to the caller. The static
 * showDialog methods build the dialog on a throwaway owner frame and block on setVisible until a
 * button handler disposes it. They then read the private data field. Confirm stores the date only
 * when the field holds one. Cancel and the window close button leave data null, so null means no
 * date was chosen.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.util.Date;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;

public class InformarDataDialog extends JDialog {

    /**
     * Result read by showDialog after the dialog closes. It starts null, is set only by a
     * successful confirm and is set back to null by cancel.
     */
    private Date data;

    public InformarDataDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Prefills the field with the current date, so confirming without editing returns today.
        // It must follow initComponents, because txtData is created there.
        txtData.setCurrentDate(new Date());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtData = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        btnConfirmButon = new ContatoConfirmButton();
        btnCancelar = new ContatoButton();

        // Closing with the window button disposes the dialog without touching data. That ends the
        // modal wait in showDialog and yields null, just like Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Data");
        getContentPane().add(contatoLabel1, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        getContentPane().add(txtData, gridBagConstraints1);

        btnConfirmButon.setText("Confirmar");
        btnConfirmButon.setMaximumSize(new java.awt.Dimension(120, 20));
        btnConfirmButon.setMinimumSize(new java.awt.Dimension(120, 20));
        btnConfirmButon.setPreferredSize(new java.awt.Dimension(120, 20));
        btnConfirmButon.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmButonActionPerformed(evt);
            }
        });

        contatoPanel1.add(btnConfirmButon, new java.awt.GridBagConstraints());

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        contatoPanel1.add(btnCancelar, new java.awt.GridBagConstraints());

        // Puts the button panel on row 3, below the date field on row 1. GridBagLayout gives the
        // unused row 2 no height.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        getContentPane().add(contatoPanel1, gridBagConstraints1);

        pack();
    }

    private void btnConfirmButonActionPerformed(java.awt.event.ActionEvent evt) {
        btnConfirmButonActionPerformed();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    public static Date showDialog() {
        return showDialog("Informe a Data:");
    }

    public static Date showDialog(String title) {
        // A hidden JFrame serves as the modal parent, so no existing window is needed. It is
        // disposed once the dialog returns, so no frame is left behind.
        javax.swing.JFrame owner = new javax.swing.JFrame();
        InformarDataDialog dialog = new InformarDataDialog(owner, true);
        dialog.setTitle(title);
        dialog.setLocationRelativeTo(null);
        // Blocks here because the dialog is modal, until a button handler or the close button
        // disposes it.
        dialog.setVisible(true);
        owner.dispose();
        return dialog.data;
    }

    private void btnConfirmButonActionPerformed() {
        // When the field holds no date, the error is shown and the dialog stays open. A confirm
        // therefore never hands null back to the caller.
        if (txtData.getCurrentDate() == null){
            DialogsHelper.showError("Informe a Data.");
        } else {
            data = txtData.getCurrentDate();
            dispose();
        }
    }

    private void btnCancelarActionPerformed() {
        // Set to null explicitly so the caller can treat a null result as cancelled.
        data = null;
        dispose();
    }
    private ContatoButton btnCancelar;
    private ContatoConfirmButton btnConfirmButon;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoDateTextField txtData;

}
