/*
 * Shows an EditarRPSFrame editor inside a modal dialog, with a single Fechar button above it.
 * openDialog builds the dialog with MainFrame's instance as owner and hands the list to the
 * embedded panel. It then moves the panel to the first item, sizes and centres the dialog, and
 * blocks in setVisible until the dialog is disposed. Finally it returns whatever list the panel
 * holds at that point.
 */
package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementormedia.ImageProviderFact;

import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.framework.main.MainFrame;

public class EditRPSFrameDialog extends javax.swing.JDialog {

    /**
     * Created by the constructor after initComponents and shown as the scroll pane's viewport;
     * openDialog reaches it directly to load and read the list.
     */
    private EditarRPSFrame pnlEditRpsFrame;
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoScrollPane scrollEditCte;

    public void setList(List lista) {

    }

    /**
     * initComponents must run first because it creates scrollEditCte; with the order swapped,
     * setViewportView would be called on null.
     */
    public EditRPSFrameDialog(java.awt.Frame parent, boolean modal) throws FrameDependenceException {
        super(parent, modal);
        initComponents();
        pnlEditRpsFrame = new EditarRPSFrame();
        scrollEditCte.setViewportView(pnlEditRpsFrame);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel1 = new contato.swing.ContatoPanel();
        btnCancelar = new contato.swing.ContatoButton();
        scrollEditCte = new contato.swing.ContatoScrollPane();

        // Closing the window disposes the dialog just as Fechar does, so either way the blocking
        // setVisible call in openDialog returns.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Fechar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnCancelar, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 14;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        scrollEditCte.setBorder(null);
        scrollEditCte.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollEditCte.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 6;
        // Fill BOTH with non-zero weights lets the scroll pane take all extra space once
        // openDialog enlarges the dialog, while the button row, which has no weight, keeps its
        // preferred height.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(scrollEditCte, gridBagConstraints);

        pack();
    }//GEN-END:initComponents

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        //GEN-FIRST:event_btnCancelarActionPerformed
        btnCancelarActionPerformed();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Because the dialog is modal, setVisible(true) returns only after the dialog is disposed, so
     * the getList call runs after the user has closed it.
     */
    public static List openDialog(List notas, int index) throws FrameDependenceException {
        EditRPSFrameDialog d = new EditRPSFrameDialog(MainFrame.getInstance(), true);
        d.pnlEditRpsFrame.setList(notas);
        d.pnlEditRpsFrame.first();
        // The size is set before setLocationRelativeTo(null) because centring uses the dialog's
        // current size; in the reverse order the packed size would be centred instead.
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setVisible(true);
        return d.pnlEditRpsFrame.getList();
    }

    private void btnCancelarActionPerformed() {
        this.dispose();
    }

}
