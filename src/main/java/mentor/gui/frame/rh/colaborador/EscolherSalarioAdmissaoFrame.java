/*
 * Modal dialog that lists salary rows in a table and returns the VALOR_SALARIO of the single row
 * the user picks. showSalarios builds the dialog on a throwaway JFrame owner. Because the dialog
 * is modal, setVisible(true) blocks until the dialog is disposed; then the owner is disposed and
 * valorSelecionado is returned. Ok stores the selected row's value and closes the dialog, and Novo
 * appends an empty row. The list constructor starts the value at 0.0, so closing the window
 * without Ok returns 0.0.
 */
package mentor.gui.frame.rh.colaborador;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.rh.colaborador.model.SalarioAdmissaoColumnModel;
import mentor.gui.frame.rh.colaborador.model.SalarioAdmissaoTableModel;

public class EscolherSalarioAdmissaoFrame extends JDialog {

    /**
     * Package-private so showSalarios can read it after the modal wait ends. The list constructor
     * sets it to 0.0, but the no-argument constructor leaves it null.
     */
    Double valorSelecionado;
    private ContatoButton btnCadastrarNovoSalario;
    private ContatoButton btnOk;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblSalario;

    /**
     * Creates new form EscolherSalarioAdmissaoFrame
     */
    public EscolherSalarioAdmissaoFrame() {
        initComponents();
    }

    public EscolherSalarioAdmissaoFrame(Frame parent, boolean modal, List salarios) {
        super(parent, modal);
        initComponents();
        // Replaces the placeholder model built in initComponents. btnOkActionPerformed casts the
        // selected row to HashMap and reads VALOR_SALARIO, so the entries of salarios are expected
        // to be maps holding that key.
        tblSalario.setModel(new SalarioAdmissaoTableModel(null));
        tblSalario.setColumnModel(new SalarioAdmissaoColumnModel());
        tblSalario.addRows(salarios, false);
        tblSalario.setGetOutTableLastCell(false);
        tblSalario.setProcessFocusFirstCell(false);
        valorSelecionado = 0.00;
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblSalario = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnOk = new ContatoButton();
        btnCadastrarNovoSalario = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        // Placeholder model only; the list constructor replaces it.
        tblSalario.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblSalario);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ok");
        btnOk.setMaximumSize(new Dimension(130, 20));
        btnOk.setMinimumSize(new Dimension(110, 20));
        btnOk.setPreferredSize(new Dimension(110, 20));
        btnOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnOk, gridBagConstraints);

        btnCadastrarNovoSalario.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnCadastrarNovoSalario.setText("Novo");
        btnCadastrarNovoSalario.setMaximumSize(new Dimension(130, 20));
        btnCadastrarNovoSalario.setMinimumSize(new Dimension(110, 20));
        btnCadastrarNovoSalario.setPreferredSize(new Dimension(110, 20));
        btnCadastrarNovoSalario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCadastrarNovoSalarioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnCadastrarNovoSalario, gridBagConstraints);

        getContentPane().add(contatoPanel1, new GridBagConstraints());
    }

    private void btnOkActionPerformed(ActionEvent evt) {
        btnOkActionPerformed();
    }

    private void btnCadastrarNovoSalarioActionPerformed(ActionEvent evt) {
        cadastrarNovoSalario();
    }

    public static Double showSalarios(List salarios) {
        // A new, invisible JFrame is the owner and the dialog is modal (true), so execution below
        // stops at setVisible until the dialog is disposed.
        EscolherSalarioAdmissaoFrame dialog = new EscolherSalarioAdmissaoFrame(new JFrame(), true, salarios);
        dialog.setLocationRelativeTo(null);
        dialog.setPreferredSize(new Dimension(700, 700));
        dialog.setSize(new Dimension(700, 700));
        dialog.setTitle("Salarios");
        dialog.setVisible(true);
        // Disposes the throwaway owner frame once the modal dialog has closed.
        dialog.getOwner().dispose();
        return dialog.valorSelecionado;
    }

    private void cadastrarNovoSalario() {
        // Appends an empty map as a new row. If that row is chosen with Ok before anything is
        // stored in it, get("VALOR_SALARIO") returns null, and showSalarios returns null.
        tblSalario.addRow(new HashMap<>());
    }

    private void btnOkActionPerformed() {
        // Both checks show a message and return without closing, so the user stays in the dialog
        // until exactly one row is selected.
        if (tblSalario.getSelectedObject() == null) {
            DialogsHelper.showInfo("Selecione um Salario");
            return;
        }
        if (tblSalario.getSelectedObjects().size() > 1) {
            DialogsHelper.showInfo("Selecione apenas um Salario");
            return;
        }
        HashMap h = (HashMap) tblSalario.getSelectedObject();
        // dispose ends the modal wait in showSalarios, which then returns this value.
        valorSelecionado = (Double) h.get("VALOR_SALARIO");
        dispose();

    }
}
