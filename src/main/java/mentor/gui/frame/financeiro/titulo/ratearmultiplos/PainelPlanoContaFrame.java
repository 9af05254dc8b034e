/*
 * A modal dialog that lets the user pick one PlanoContaGerencial from a search panel and returns
 * it to the caller. showDialog() clears the static result, then builds the dialog, sizes it and
 * shows it modally. Continuar copies the search panel's current object into that static field and
 * disposes the dialog. Cancelar stores null and disposes it. The static field is the only link
 * between the button handlers and the value showDialog() returns, so each path must write it
 * before dispose() ends the modal wait.
 */
package mentor.gui.frame.financeiro.titulo.ratearmultiplos;

import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;

public class PainelPlanoContaFrame extends javax.swing.JDialog {
    
    /**
     * Static, so showDialog() can read the result after the dialog is disposed. It is shared by
     * every instance and is cleared at the start of each showDialog() call.
     */
    private static PlanoContaGerencial planoContaGerencial = null;

    /**
     * Builds the widgets only. Size, position and modality are set by showDialog(), so an instance
     * created directly is shown without them.
     */
    public PainelPlanoContaFrame() {
        initComponents();
    }
    
    private void initComponents() {
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnSalvarItem = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();
        txtFocus = new contato.swing.ContatoTextField();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        // The search panel spans columns 0 to 32, so txtFocus, placed at gridx 33 on the same row,
        // sits just to its right.
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        getContentPane().add(pnlPlanoContaGerencial, gridBagConstraints);

        btnSalvarItem.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));

        btnSalvarItem.setText("Continuar");

        btnSalvarItem.setPreferredSize(new Dimension(120, 20));

        btnSalvarItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                btnSalvarItemActionPerformed(evt);
            }
        });
        // Both buttons are added to contatoPanel1 with fresh constraints, so they lie side by side
        // in the order added: Continuar, then Cancelar. The 10-pixel right inset keeps a gap
        // between them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));

        btnCancelar.setText("Cancelar");

        btnCancelar.setPreferredSize(new Dimension(120, 20));

        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // Only the button panel has non-zero weights, so any space beyond the preferred sizes
        // (showDialog sets 810x120) goes to this cell. PAGE_START keeps the buttons at the top
        // centre of that space.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // A 1x1-pixel text field. Its action handler is empty, so pressing Enter in it changes
        // nothing.
        txtFocus.setMinimumSize(new java.awt.Dimension(1, 1));
        txtFocus.setPreferredSize(new java.awt.Dimension(1, 1));
        txtFocus.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtFocusActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 33;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(28, 22, 0, 0);
        getContentPane().add(txtFocus, gridBagConstraints);
    }
    /**
     * Continuar path: the current selection becomes the result of showDialog().
     */
    private void btnSalvarItemActionPerformed(java.awt.event.ActionEvent evt) {
        setDadosPlanoConta();
    }
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        cancelDadosPlanoConta();
    }
    private void txtFocusActionPerformed(java.awt.event.ActionEvent evt) {
    }   
    
    /**
     * Blocks until the dialog is closed, because setModal(true) is called before setVisible(true).
     * It returns the chosen plan, or null after Cancelar. Closing the window by its frame runs
     * neither handler, so null is returned.
     */
    public static Object showDialog() {
        // Reset before the dialog is built, so a call that ends by closing the window does not
        // return the plan picked in an earlier call.
        planoContaGerencial = null;
        PainelPlanoContaFrame i = new PainelPlanoContaFrame();
        // Fixed size that fits the search panel row and the button row.
        i.setSize(810, 120);
        i.setLocationRelativeTo(null);
        i.setModal(true);
        i.setVisible(true);

        return planoContaGerencial;
    }
    
    private void setDadosPlanoConta() {
        // The cast needs the search panel to hold a PlanoContaGerencial. The field is written
        // before dispose(), so the value is already set when setVisible returns in showDialog().
        planoContaGerencial = (PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject();
        dispose();
    }
    
    private void cancelDadosPlanoConta() {
        // Gives the same null result as closing the window by its frame.
        planoContaGerencial = null;
        dispose();
    }
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnSalvarItem;
    private contato.swing.ContatoPanel contatoPanel1;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private contato.swing.ContatoTextField txtFocus;
}
