/*
 * Modal dialog that shows a LinkClass message with an 'Ir para' button, which goes to the link's
 * target, and a 'Cancelar' button, which only closes. The static showErrorGoTo and showInfoGoTo
 * differ only in the title and both go through showDialog. showDialog builds the dialog, stores
 * the link in the shared link field, sets the size to 500 by 170 and blocks while the dialog is
 * visible. Every way of closing passes through doClose, which records returnStatus before hiding
 * and disposing the window.
 */
package mentor.gui.dialogs.auxiliar;

import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JScrollPane;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.model.LinkClass;

public class ShowErrorGoToFrame extends javax.swing.JDialog {

    /**
     * Return status returned for Cancel button
     */
    public static final int RET_CANCEL = 0;
    /**
     * Return status returned for OK button
     */
    public static final int RET_OK = 1;

    /**
     * Target of the 'Ir para' button. Only showDialog sets it, so on a dialog built with the
     * constructor alone it is still null when doGoToClass runs.
     */
    LinkClass link;

    /**
     * Creates new form ShowErrorGoToFrame
     */
    public ShowErrorGoToFrame(
            java.awt.Frame parent,
            boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * @return the return status of this dialog - one of RET_OK or RET_CANCEL
     */
    public int getReturnStatus() {
        // Stays RET_CANCEL unless the 'Ir para' button was used. The static show methods do not
        // pass this value back to their callers.
        return returnStatus;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
        jScrollPane1 = new javax.swing.JScrollPane();
        txtMessage = new contato.swing.ContatoTextArea();
        contatoPanel1 = new contato.swing.ContatoPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Closing from the window frame counts as a cancel and records RET_CANCEL.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setBackground(new java.awt.Color(223, 223, 223));
        jScrollPane1.setBorder(null);
        jScrollPane1.setMinimumSize(new java.awt.Dimension(160, 90));

        txtMessage.setBackground(new java.awt.Color(223, 223, 223));
        txtMessage.setBorder(null);
        txtMessage.setColumns(20);
        // Read-only and wrapped at the view width, so the message cannot be edited and long lines
        // break instead of running off to the side.
        txtMessage.setEditable(false);
        txtMessage.setLineWrap(true);
        txtMessage.setRows(5);
        txtMessage.setMinimumSize(new java.awt.Dimension(0, 0));
        txtMessage.setPreferredSize(new java.awt.Dimension(259, 80));
        jScrollPane1.setViewportView(txtMessage);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The message spans both button columns and takes all extra width through weightx.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        okButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/contato/images/check.png"))); // NOI18N
        okButton.setText("Ir para");
        okButton.setMinimumSize(new java.awt.Dimension(110, 20));
        okButton.setPreferredSize(new java.awt.Dimension(110, 20));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        // The two buttons sit side by side in row 2 of the inner panel, and the NORTHEAST and
        // NORTHWEST anchors pull them toward each other.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(okButton, gridBagConstraints);

        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/contato/images/cancel.png"))); // NOI18N
        cancelButton.setText("Cancelar");
        cancelButton.setMinimumSize(new java.awt.Dimension(110, 20));
        cancelButton.setPreferredSize(new java.awt.Dimension(110, 20));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(cancelButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pack();
    }//</editor-fold>//GEN-END:initComponents

    /**
     * doGoToClass already closes the dialog with RET_CANCEL before it navigates. The
     * doClose(RET_OK) that follows overwrites that, so returnStatus ends as RET_OK.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        doGoToClass();
        doClose(RET_OK);
    }//GEN-LAST:event_okButtonActionPerformed

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        doClose(RET_CANCEL);
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Closes the dialog
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        doClose(RET_CANCEL);
    }//GEN-LAST:event_closeDialog

    /**
     * The status is stored first, so it is in place when setVisible(false) ends the modal wait in
     * showDialog.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    public static void showErrorGoTo(Frame parent, LinkClass link) {
        showDialog(parent, "Erro", link);
    }

    public static void showInfoGoTo(Frame parent, LinkClass link) {
        showDialog(parent, "Informação", link);
    }

    /**
     * Example: showErrorGoTo(frame, link) gives a 500 by 170 dialog titled Erro, centred on frame,
     * that shows link.getTexto().
     */
    private static void showDialog(Frame parent, String title, LinkClass link) {
        ShowErrorGoToFrame dlg = null;
        try {
            dlg = new ShowErrorGoToFrame(parent, true);

            dlg.txtMessage.setText(link.getTexto());
            dlg.link = link;
            // This runs after initComponents has already packed the dialog, so this fixed size
            // replaces the packed one.
            dlg.setSize(500, 170);
            dlg.setTitle(title);
            dlg.setLocationRelativeTo(parent);
            // Because the dialog is modal, this call blocks until one of the close paths hides it.
            // The finally block then disposes it, even if building it threw.
            dlg.setVisible(true);
        } finally {
            if (dlg != null) {
                dlg.dispose();
            }
        }
    }

    private int returnStatus = RET_CANCEL;
    private JButton cancelButton;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JButton okButton;
    private ContatoTextArea txtMessage;

    /**
     * Closes the dialog before handing the link to MenuDispatcher, so the navigation runs with the
     * modal dialog already hidden.
     */
    private void doGoToClass() {
        doClose(RET_CANCEL);
        MenuDispatcher.processLinkGoToResource(link);
    }
}
