/*
 * Lets the user pick one third-party invoice (NotaFiscalTerceiros) through a search field and
 * returns it. The constructor builds the AWT layout, registers this object as the shared listener
 * for both buttons, and then gives the search field its DAO. Both of the later steps rely on
 * components that initComponents creates. showDialog opens the modal dialog at a fixed 670 by 120
 * size, waits until it is disposed, and returns whatever object the search field holds at that
 * point. Confirm closes the dialog only when a note is selected. Cancel clears the selection
 * first, so the result is null.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;

public class NotaTerceirosEtiquetaDialog extends Dialog implements ActionListener {

    /**
     * Creates new form NotaTerceirosEtiquetaDialog
     */
    public NotaTerceirosEtiquetaDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initListeners();
        initDAO();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        pnlMain = new ContatoPanel();
        entityNotaTerceiros = new SearchEntityFrame();
        pnlActions = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();

        // Closing the window hides and disposes the dialog through closeDialog without clearing
        // the search field. Any note already selected is therefore still returned by showDialog.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlMain.add(entityNotaTerceiros, gridBagConstraints1);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setLabel("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(120, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(120, 20));
        pnlActions.add(btnConfirmar, new GridBagConstraints());

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        // A 5-pixel left gap separates Cancel from Confirm in the action row.
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlActions.add(btnCancelar, gridBagConstraints1);

        // The action row sits in row 1 of pnlMain, directly below the search field, and stretches
        // horizontally.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlMain.add(pnlActions, gridBagConstraints1);

        // pnlMain fills the whole dialog, with a 5-pixel margin on each side.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        add(pnlMain, gridBagConstraints1);

        pack();
    }
    // </editor-fold>

    /**
     * Closes the dialog
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    public static NotaFiscalTerceiros showDialog() {
        // A throwaway AWT frame serves as the modal parent and is disposed after the dialog
        // returns.
        java.awt.Frame owner = new java.awt.Frame();
        NotaTerceirosEtiquetaDialog dialog = new NotaTerceirosEtiquetaDialog(owner, true);
        dialog.setLocationRelativeTo(null);
        // Using the same dimension for preferred, current, minimum and maximum size pins the
        // dialog at 670 by 120. This overrides the size that pack gave it.
        Dimension dimension = new Dimension(670, 120);
        dialog.setPreferredSize(dimension);
        dialog.setSize(dimension);
        dialog.setMinimumSize(dimension);
        dialog.setMaximumSize(dimension);
        // The dialog is modal, so this call blocks until actionPerformed or closeDialog disposes
        // it.
        dialog.setVisible(true);
        owner.dispose();
        // The result comes from the search field itself, not from a separate field. After Cancel
        // it is null, because the handler cleared the field.
        return (NotaFiscalTerceiros) dialog.entityNotaTerceiros.getCurrentObject();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this handler and are told apart by the event source. Events from any
        // other source are ignored.
        if (e.getSource().equals(btnConfirmar)) {
            if (entityNotaTerceiros.getCurrentObject() != null) {
                // Disposing is enough to end the wait in showDialog. The chosen note stays in the
                // search field, where showDialog reads it.
                dispose();
            } else {
                DialogsHelper.showInfo("Favor selecionar a nota primeiro!");
            }
        } else if (e.getSource().equals(btnCancelar)) {
            // Clearing the current object before disposing is what makes showDialog return null on
            // cancel. currentObjectToScreen is then called with that cleared value.
            entityNotaTerceiros.setCurrentObject(null);
            entityNotaTerceiros.currentObjectToScreen();
            dispose();
        }
    }

    private void initListeners() {
        // Runs after initComponents, because the buttons are only created there. Registering
        // earlier would add the listener to null fields.
        btnConfirmar.addActionListener(this);
        btnCancelar.addActionListener(this);
    }

    private void initDAO() {
        // Must also follow initComponents, since entityNotaTerceiros is created there. The search
        // field is given the third-party invoice DAO from DAOFactory as its base DAO.
        entityNotaTerceiros.setBaseDAO(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
    }
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private SearchEntityFrame entityNotaTerceiros;
    private ContatoPanel pnlActions;
    private ContatoPanel pnlMain;
}
