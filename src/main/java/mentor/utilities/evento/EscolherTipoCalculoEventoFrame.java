/*
 * Modal dialog that lets the user pick one calculation type from a given list and hands it back to
 * the caller. The static entry point skips the dialog when the list has exactly one item.
 * Otherwise it opens the dialog and blocks until the dialog is disposed, then returns the choice
 * stored in a field. Confirming by the OK button, a mouse click on the table or Enter copies the
 * table's selected object into that field. An empty selection shows an error and keeps the dialog
 * open. Cancel, or closing the window without a successful confirmation, leaves the field null.
 */
package mentor.utilities.evento;

import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoTable;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.GroupLayout;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.rh.evento.model.TipoCalculoColumnModel;
import mentor.gui.frame.rh.evento.model.TipoCalculoTableModel;

public class EscolherTipoCalculoEventoFrame extends javax.swing.JDialog {

    /**
     * Result read by showTipoCalculo after the dialog closes; only the OK and Cancel paths assign
     * it, so closing the window without confirming leaves it null.
     */
    private TipoCalculoEvento tipoCalculoEvento;

    public EscolherTipoCalculoEventoFrame(java.awt.Frame parent, boolean modal, List unidades) {
        super(parent, modal);
        initComponents();

        // Replaces the placeholder model set up in initComponents, so the table shows the given
        // calculation types rather than the four empty rows.
        tblTipoCalculo.setModel(new TipoCalculoTableModel(null));
        tblTipoCalculo.setColumnModel(new TipoCalculoColumnModel());
        tblTipoCalculo.addRows(unidades, false);

    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblTipoCalculo = new ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnCancelar = new contato.swing.ContatoButton();
        btnOk = new contato.swing.ContatoButton();

        // Disposing on close ends the modal wait in showTipoCalculo the same way OK and Cancel do.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 402));

        tblTipoCalculo.setModel(new javax.swing.table.DefaultTableModel(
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
        // A single click anywhere on the table confirms at once; clicking while no row is selected
        // brings up the error message instead.
        tblTipoCalculo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblTipoCalculoMouseClicked(evt);
            }
        });
        // Pressing Enter confirms too, so an empty selection brings up the error message; other keys
        // keep their usual table behaviour.
        tblTipoCalculo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblTipoCalculoKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblTipoCalculo);

        // The table fills its cell, but it gets no weight, so spare space goes to the button
        // panel's cell below it.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(110, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnOk.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ok");
        btnOk.setMinimumSize(new java.awt.Dimension(110, 20));
        btnOk.setPreferredSize(new java.awt.Dimension(110, 20));
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        GroupLayout contatoPanel1Layout = new GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        // The zero-width gaps that can grow push the two buttons together into the middle of the
        // panel, side by side.
        contatoPanel1Layout.setHorizontalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 220, Short.MAX_VALUE)
            .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(btnOk, -2, -1, -2)
                    .addGap(0, 0, 0)
                    .addComponent(btnCancelar, -2, -1, -2)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel1Layout.setVerticalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
            .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(btnOk, -2, -1, -2)
                        .addComponent(btnCancelar, -2, -1, -2))
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        // Row 1 puts the buttons under the table, and the weights of 1.0 give this cell all extra
        // width and height when the dialog is resized.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pack();
    }

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        btnOkActionPerformed();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    private void tblTipoCalculoMouseClicked(java.awt.event.MouseEvent evt) {
        btnOkActionPerformed();
    }

    /**
     * Non-Enter keys return early.
     */
    private void tblTipoCalculoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() != KeyEvent.VK_ENTER) {
            return;
        }
        btnOkActionPerformed();
    }

    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnOk;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblTipoCalculo;
    // End of variables declaration//GEN-END:variables

    public static TipoCalculoEvento showTipoCalculo(List unidades) {
        // With exactly one item there is nothing to choose, so it is returned without showing a
        // dialog; a null or empty list still opens the dialog, where only Cancel or closing is
        // possible and the result is null.
        if (((unidades != null) && (unidades.size() == 1))) {
            return (TipoCalculoEvento) unidades.get(0);
        }
        // Modal, so setVisible blocks until a handler disposes the dialog, and a fresh owner frame
        // is created on each call.
        EscolherTipoCalculoEventoFrame dialog = new EscolherTipoCalculoEventoFrame(new javax.swing.JFrame(), true, unidades);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Tipo de Cálculo");
        dialog.setVisible(true);
        return dialog.tipoCalculoEvento;
    }

    private void btnOkActionPerformed() {
        // Whatever row is selected is taken as the answer, and the cast assumes the table holds
        // only calculation types.
        tipoCalculoEvento = (TipoCalculoEvento) tblTipoCalculo.getSelectedObject();
        // Returning without dispose keeps the dialog open so the user can pick again.
        if (tipoCalculoEvento == null) {
            DialogsHelper.showError("Selecione um Tipo de Cálculo.");
            return;
        }
        this.dispose();
    }

    private void btnCancelarActionPerformed() {
        // Cleared explicitly because an earlier OK press with no selection already assigned null
        // here; either way the caller sees null for cancel.
        tipoCalculoEvento = null;
        this.dispose();
    }

}
