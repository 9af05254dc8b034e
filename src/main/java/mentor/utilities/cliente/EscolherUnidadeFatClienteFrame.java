/*
 * Modal Swing dialog that lists billing units in a table and returns the one the user confirms.
 * showUnidadeFatCliente returns the entry of a one-element list without any window; otherwise it
 * builds the dialog, shows it modally and reads unidadeFatCliente once setVisible returns. The Ok
 * button, a click in the table and Enter all run the same confirm step. That step stores the
 * selected row and closes, or shows an error and keeps the dialog open when nothing is selected.
 * Cancel and the window close button leave the result null.
 */
package mentor.utilities.cliente;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pessoas.cliente.model.UnidFatClienteColumnModel;
import mentor.gui.frame.pessoas.cliente.model.UnidFatClienteTableModel;

public class EscolherUnidadeFatClienteFrame extends javax.swing.JDialog {

    /**
     * Result read by showUnidadeFatCliente after the dialog closes; set by the confirm step and
     * cleared by Cancel.
     */
    private UnidadeFatCliente unidadeFatCliente;

    private ContatoButton btnCancelar;
    private ContatoButton btnOk;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblUnidadesFaturamento;

    /**
     * initComponents installs a placeholder model, so the real table and column models must be set
     * after it and before the rows are added.
     */
    public EscolherUnidadeFatClienteFrame(java.awt.Frame parent, boolean modal, List unidades) {
        super(parent, modal);
        initComponents();
        tblUnidadesFaturamento.setModel(new UnidFatClienteTableModel(null));
        tblUnidadesFaturamento.setColumnModel(new UnidFatClienteColumnModel());
        tblUnidadesFaturamento.addRows(unidades, false);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblUnidadesFaturamento = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnOk = new ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // Keeps the table area at least 452 by 402 pixels when the window is shrunk.
        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 402));

        // Placeholder model with four empty rows; the constructor replaces it as soon as this
        // method returns.
        tblUnidadesFaturamento.setModel(new javax.swing.table.DefaultTableModel(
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
        // Any mouse click in the table runs the confirm step, so a single click on a row chooses
        // it and closes the dialog.
        tblUnidadesFaturamento.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblUnidadesFaturamentoMouseClicked(evt);
            }
        });
        // Pressing Enter acts like Ok; other keys, such as navigation keys, keep their usual behaviour.
        tblUnidadesFaturamento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblUnidadesFaturamentoKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblUnidadesFaturamento);

        // The table cell in row 0 fills both directions and takes the spare space; the button
        // panel in row 1 keeps its preferred size, anchored south.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(110, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnOk.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnOk.setText("Ok");
        btnOk.setMinimumSize(new java.awt.Dimension(110, 20));
        btnOk.setPreferredSize(new java.awt.Dimension(110, 20));
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout contatoPanel1Layout = new javax.swing.GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
            contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 220, Short.MAX_VALUE)
            .addGroup(contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(btnOk, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(btnCancelar, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel1Layout.setVerticalGroup(
            contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
            .addGroup(contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addGroup(contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(btnOk, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnCancelar, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // Sizes the dialog to preferred sizes; showUnidadeFatCliente later overrides this with
        // setSize.
        pack();
    }

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        btnOkActionPerformed();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    private void tblUnidadesFaturamentoMouseClicked(java.awt.event.MouseEvent evt) {
        btnOkActionPerformed();
    }

    /**
     * Consuming Enter stops the table's own Enter binding, which would move the selection, from
     * also running on this key press.
     */
    private void tblUnidadesFaturamentoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() != java.awt.event.KeyEvent.VK_ENTER) {
            return;
        }
        evt.consume();
        btnOkActionPerformed();
    }

    /**
     * A one-element list skips the window; a null, empty or larger list opens it, and an empty one
     * can only end in Cancel or close.
     */
    public static UnidadeFatCliente showUnidadeFatCliente(List unidades) {

        if ((unidades != null) && (unidades.size() == 1)) {
            return (UnidadeFatCliente) unidades.get(0);
        }
        // The new JFrame only serves as owner of the modal dialog and is never shown.
        EscolherUnidadeFatClienteFrame dialog = new EscolherUnidadeFatClienteFrame(new JFrame(), true, unidades);
        // Replaces the packed size with 1000 by 800, and the null argument centres the dialog on
        // the screen.
        dialog.setSize(1000, 800);
        dialog.setLocationRelativeTo(null);
        // Blocks here because the dialog is modal; execution resumes after dispose, so the field
        // then holds the final choice.
        dialog.setVisible(true);
        return dialog.unidadeFatCliente;
    }

    /**
     * With no selected row the field is left null, an error is shown and the dialog stays open for
     * another try.
     */
    private void btnOkActionPerformed() {
        unidadeFatCliente = (UnidadeFatCliente) tblUnidadesFaturamento.getSelectedObject();
        if (unidadeFatCliente == null) {
            DialogsHelper.showError("Selecione uma Unidade Faturamento.");
            return;
        }
        dispose();
    }

    /**
     * Clears the result so the caller receives null, then closes the dialog, which releases the
     * blocked setVisible call.
     */
    private void btnCancelarActionPerformed() {
        unidadeFatCliente = null;
        dispose();
    }

}
