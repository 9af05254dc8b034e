/*
 * Modal dialog that collects one numeric value and, when the caller asks for them, an operation
 * and a value kind, then hands them back as a map. The constructor stacks only the requested
 * fields, each as a label over its field. Confirmar validates the value and fills the map, while
 * Cancelar just closes. mostrar shows the dialog and, because it is modal, returns only after it
 * closes, giving the map or null.
 */
package mentor.gui.frame.vendas.tabelaprecocodigo;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * The value asked by the changes of the selected codes of a price table: the value itself and,
 * when the change takes them, how it is applied (OPERADOR: 0 add, 1 subtract, 2 replace) and
 * whether it is an amount or a percentage (TIPO_VENDA: 0 amount, 1 percentage).
 */
class TabelaPrecoCodigoValorDialog extends JDialog {

    /**
     * The position of each entry is the code stored in the result, so the order of these arrays
     * must not change.
     */
    private static final String[] OPERADORES = {"Somar", "Subtrair", "Substituir"};
    private static final String[] TIPOS = {"Valor", "Percentual"};

    private final String chaveValor;
    private final ContatoComboBox cmbOperador = new ContatoComboBox();
    private final ContatoComboBox cmbTipo = new ContatoComboBox();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField(6);
    /**
     * Stays null until a confirmation with a value; a cancel or closing the window leaves it null.
     */
    private HashMap resultado;

    TabelaPrecoCodigoValorDialog(String titulo, String rotuloValor, String chaveValor, boolean comOperador, boolean comTipo) {
        // Modal with the main frame as owner, which is what makes setVisible in mostrar block.
        super(MainFrame.getInstance(), titulo, true);
        this.chaveValor = chaveValor;
        getContentPane().setLayout(new GridBagLayout());
        // Next free grid row; with both combos the rows run operation 0–1, type 2–3, value 4–5 and
        // buttons 6.
        int y = 0;
        if (comOperador) {
            // A DefaultComboBoxModel built from an array selects its first entry, so the index
            // read on confirm starts at 0 (Somar or Valor).
            cmbOperador.setModel(new DefaultComboBoxModel(OPERADORES));
            y = adicionar("Operação", cmbOperador, y);
        }
        if (comTipo) {
            cmbTipo.setModel(new DefaultComboBoxModel(TIPOS));
            y = adicionar("Tipo", cmbTipo, y);
        }
        txtValor.setMinimumSize(new Dimension(120, 18));
        txtValor.setPreferredSize(new Dimension(120, 18));
        y = adicionar(rotuloValor, txtValor, y);

        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        // The flags are passed on so confirm writes only the keys for the fields that were shown.
        btnConfirmar.addActionListener(e -> confirmar(comOperador, comTipo));
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        GridBagConstraints c = constraints(0, y);
        getContentPane().add(btnConfirmar, c);
        c = constraints(1, y);
        getContentPane().add(btnCancelar, c);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Puts the label on row y and the field on row y + 1, both spanning the two button columns,
     * and returns the row after them.
     */
    private int adicionar(String rotulo, java.awt.Component campo, int y) {
        ContatoLabel label = new ContatoLabel();
        label.setText(rotulo);
        GridBagConstraints c = constraints(0, y);
        c.gridwidth = 2;
        getContentPane().add(label, c);
        c = constraints(0, y + 1);
        c.gridwidth = 2;
        getContentPane().add(campo, c);
        return y + 2;
    }

    private static GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 3, 5);
        return c;
    }

    private void confirmar(boolean comOperador, boolean comTipo) {
        // No value keeps the dialog open and resultado untouched, so the user can fix it or
        // cancel.
        if (txtValor.getDouble() == null) {
            DialogsHelper.showError("Informe o valor.");
            txtValor.requestFocus();
            return;
        }
        resultado = new HashMap();
        if (comOperador) {
            resultado.put("OPERADOR", (short) cmbOperador.getSelectedIndex());
        }
        if (comTipo) {
            resultado.put("TIPO_VENDA", (short) cmbTipo.getSelectedIndex());
        }
        // The value goes under the key the caller chose, so callers read it back with that same
        // key.
        resultado.put(chaveValor, txtValor.getDouble());
        dispose();
    }

    /**
     * Blocks until the dialog closes; null when it was cancelled.
     */
    HashMap mostrar() {
        setVisible(true);
        return resultado;
    }
}
