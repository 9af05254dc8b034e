/*
 * Modal dialog that shows an error message above an optional panel holding the full stack trace of
 * an exception. showDialog creates it, applies the 1000 by 250 default size, fills both text areas
 * through build and blocks while it is visible. Ticking 'Exibir Log/Detalhes' enlarges the dialog
 * to the main window's size, or to 1024 by 600, and unticking restores the default. A null message
 * ticks the box up front so the trace shows from the start. The Ok button and the Escape key both
 * close the dialog by disposing it.
 */
package mentor.gui.dialogs.auxiliar;

import com.touchcomp.basementortools.tools.exception.ToolException;

import contato.swing.ContatoCheckBox;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import mentor.gui.frame.framework.main.MainFrame;

public class ShowErrorMsgLogFrame extends javax.swing.JDialog {

    /**
     * Default dialog size, which showDialog applies and which is restored whenever the details
     * checkbox is cleared.
     */
    private Dimension size = new Dimension(1000, 250);

    /**
     * Creates new form ShowErrorMsgLogFrame
     */
    public ShowErrorMsgLogFrame(
            java.awt.Frame parent,
            boolean modal) {
        super(parent, modal);
        initComponents();
        // Ties the trace pane to the checkbox through ContatoCheckBox. The resizing that goes with
        // it is done separately in chcExibirLogDetalhesItemStateChanged.
        chcExibirLogDetalhes.addComponentToControlVisibility(jScrollPane2);
        // Escape closes the dialog like the Ok button.
        getRootPane().registerKeyboardAction(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoConfirmButton1ActionPerformed(evt);
            }
        }, javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        contatoConfirmButton1 = new contato.swing.ContatoConfirmButton();
        chcExibirLogDetalhes = new contato.swing.ContatoCheckBox();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtDetalhes = new contato.swing.ContatoTextArea();
        jScrollPane3 = new javax.swing.JScrollPane();
        contatoTextArea2 = new contato.swing.ContatoTextArea();

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoConfirmButton1.setText("Ok");
        contatoConfirmButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoConfirmButton1ActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(contatoConfirmButton1, gridBagConstraints);

        chcExibirLogDetalhes.setText("Exibir Log/Detalhes");
        chcExibirLogDetalhes.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcExibirLogDetalhesItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(chcExibirLogDetalhes, gridBagConstraints);

        txtDetalhes.setColumns(20);
        txtDetalhes.setRows(5);
        jScrollPane2.setViewportView(txtDetalhes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The trace pane has weights of 100 against 0.1 on the message pane, so it takes almost
        // all extra space when the dialog grows.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        getContentPane().add(jScrollPane2, gridBagConstraints);

        jScrollPane3.setBorder(null);
        jScrollPane3.setMinimumSize(new java.awt.Dimension(200, 100));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(200, 100));

        contatoTextArea2.setBackground(new java.awt.Color(240, 240, 240));
        contatoTextArea2.setBorder(null);
        contatoTextArea2.setColumns(20);
        contatoTextArea2.setRows(5);
        jScrollPane3.setViewportView(contatoTextArea2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(jScrollPane3, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Left empty, so closing from the window frame falls back to the JDialog default close
     * operation, which this class never changes. Hiding the dialog still ends the modal wait in
     * showDialog.
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
    }//GEN-LAST:event_closeDialog

    private void contatoConfirmButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoConfirmButton1ActionPerformed
	dispose();
    }//GEN-LAST:event_contatoConfirmButton1ActionPerformed

    private void chcExibirLogDetalhesItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcExibirLogDetalhesItemStateChanged
	if (chcExibirLogDetalhes.isSelected()) {
	    // The main window's size is used only while that window is on screen. The fixed 1024 by
	    // 600 covers errors raised while it is not shown.
	    if (MainFrame.getInstance().isVisible()) {
		setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
	    } else {
		setSize(1024, 600);
	    }
	    // Recentres on the screen after each resize, because setSize keeps the old top-left
	    // corner.
	    setLocationRelativeTo(null);
	} else {
	    setSize(size);
	    setLocationRelativeTo(null);
	}
    }//GEN-LAST:event_chcExibirLogDetalhesItemStateChanged

    public static void showDialog(Frame parent, String msg, Exception ex) {
	ShowErrorMsgLogFrame dlg = null;
	try {
	    dlg = new ShowErrorMsgLogFrame(parent, true);

	    // The message pane spans the dialog width: Dimension(1000, 200) with the default size.
	    dlg.setSize(dlg.size);
	    dlg.jScrollPane3.setSize(new Dimension(dlg.size.width, 200));
	    dlg.jScrollPane3.setPreferredSize(new Dimension(dlg.size.width, 200));

	    // build runs before centring because a null msg can tick the checkbox and enlarge the
	    // dialog, and centring must use the final size.
	    dlg.build(msg, ex);
	    dlg.setLocationRelativeTo(null);
	    // Blocks while the modal dialog is open. The finally block disposes it afterwards, and
	    // also does so if anything before this call threw.
	    dlg.setVisible(true);
	} finally {
	    if (dlg != null) {
		dlg.dispose();
	    }
	}
    }

    private void build(String msg, Exception ex) {
	// Ticking the box here fires the item listener, so the enlarged size is already set when
	// showDialog centres and shows the dialog.
	if (msg == null) {
	    chcExibirLogDetalhes.setSelected(true);
	}

	contatoTextArea2.setText(msg);
	// The trace is filled whether or not the checkbox is ticked, so ticking it later needs no
	// further call.
	txtDetalhes.setText(ToolException.getFullPrintStrack(ex));
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoCheckBox chcExibirLogDetalhes;
    private contato.swing.ContatoConfirmButton contatoConfirmButton1;
    private contato.swing.ContatoTextArea contatoTextArea2;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private contato.swing.ContatoTextArea txtDetalhes;
    // End of variables declaration//GEN-END:variables
}
