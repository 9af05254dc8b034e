/*
 * A modal dialog that lets the user pick one Colaborador from a table. showTipoCalculo builds it
 * under a hidden owner frame, fills the table from the given list and blocks in setVisible until
 * Ok with a selection, or Cancelar, disposes it. It then returns the colaborador field, which is
 * null after Cancelar. Ok without a selected row shows an error and keeps the dialog open.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.Colaborador;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model2.SelecionarColaboradorColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model2.SelecionarColaboradorTableModel;

public class SelecionarColaboradorFrame extends JDialog {

    /**
     * Builds only the layout and keeps the placeholder table model; only the private constructor
     * installs the colaborador models and rows.
     */
    public SelecionarColaboradorFrame() {
        initComponents();
    }

    /**
     * Replaces the placeholder model with the colaborador table and column models and adds the
     * given list as rows; modal is passed to the superclass so setVisible blocks.
     */
    private SelecionarColaboradorFrame(JFrame frame, boolean modal, List unidades) {
        super(frame, modal);
        initComponents();
        tblColaborador.setModel(new SelecionarColaboradorTableModel(null));
        tblColaborador.setColumnModel(new SelecionarColaboradorColumnModel());
        tblColaborador.addRows(unidades, false);
    }

    private void initComponents() {

        btnOk = new ContatoButton();
        btnCancelar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblColaborador = new ContatoTable();

        // The table spans both button columns and takes all extra space; Ok is anchored right in
        // column 0 and Cancelar left in column 1, so the two buttons sit side by side in the
        // middle.
        getContentPane().setLayout(new GridBagLayout());

        btnOk.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnOk.setText("Ok");
        btnOk.setMinimumSize(new Dimension(110, 20));
        btnOk.setPreferredSize(new Dimension(110, 20));
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        getContentPane().add(btnOk, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(110, 20));
        btnCancelar.setPreferredSize(new Dimension(110, 20));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(btnCancelar, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 402));

        tblColaborador.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblColaborador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);
    }

    private void btnOkActionPerformed(ActionEvent evt) {
        btnOkActionPerformed();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    /**
     * Result read by showTipoCalculo after the dialog closes; Ok sets it from the selection and
     * Cancelar resets it.
     */
    Colaborador colaborador = null;

    /**
     * Disposing is what releases the blocked setVisible, so the dialog stays open until a row is
     * selected.
     */
    private void btnOkActionPerformed() {
        colaborador = (Colaborador) tblColaborador.getSelectedObject();
        if (colaborador == null) {
            DialogsHelper.showError("Selecione um Colaborador.");
            return;
        }
        dispose();
    }

    /**
     * Clears the result so the caller gets null.
     */
    private void btnCancelarActionPerformed() {
        colaborador = null;
        dispose();
    }

    /**
     * The dialog is sized 1200 by 650 and centred on screen; the hidden owner frame is disposed
     * once the modal call returns, and the selection is read only after that.
     */
    public static Colaborador showTipoCalculo(List unidades) {
        JFrame owner = new JFrame();
        SelecionarColaboradorFrame dialog = new SelecionarColaboradorFrame(owner, true, unidades);
        dialog.setBounds(0, 0, 1200, 650);
        dialog.setLocationRelativeTo(null);
        // modal: the title must be set before the dialog blocks
        dialog.setTitle("Tipo de Cálculo");
        dialog.setVisible(true);
        owner.dispose();
        return dialog.colaborador;
    }

    private ContatoButton btnCancelar;
    private ContatoButton btnOk;
    private JScrollPane jScrollPane1;
    private ContatoTable tblColaborador;
}
