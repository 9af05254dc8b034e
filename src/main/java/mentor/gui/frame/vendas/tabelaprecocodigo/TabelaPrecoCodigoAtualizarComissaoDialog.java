/*
 * Modal dialog that edits, in place, the commission ranges of one price code; each range is a
 * TabelaPrecoCodigoCodigoComissao with minimum, maximum, percentage and an active flag. The table
 * holds the very objects owned by the code. For that reason showDialog snapshots their values
 * before showing the dialog and writes them back when the dialog is not confirmed. Confirmar
 * checks every range and stores the table's list for showDialog to return. Cancelar, or closing
 * the window, leaves that list null.
 */
package mentor.gui.frame.vendas.tabelaprecocodigo;

import com.touchcomp.basementor.model.vo.TabelaPrecoCodigoCodigo;
import com.touchcomp.basementor.model.vo.TabelaPrecoCodigoCodigoComissao;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.tabelaprecocodigo.model.TabelaPrecoCodigoCodigoComissaoColumnModel;

/**
 * The commission of a code of the price table by sale value: each range of values (minimum and
 * maximum) with its commission percentage, and whether it is in use.
 */
class TabelaPrecoCodigoAtualizarComissaoDialog extends JDialog {

    /**
     * The table rows are the code's own commission objects.
     */
    private final ContatoTable tblComissoes = new ContatoTable();
    /**
     * Stays null until confirmar succeeds, and showDialog uses it to tell a confirmed dialog from
     * a cancelled one.
     */
    private List<TabelaPrecoCodigoCodigoComissao> comissoes;

    private TabelaPrecoCodigoAtualizarComissaoDialog(String titulo, TabelaPrecoCodigoCodigo codigo) {
        // Modal, with the main window as owner, so setVisible in showDialog blocks until dispose.
        super(MainFrame.getInstance(), titulo, true);
        tblComissoes.setModel(new ComissaoTableModel(null));
        tblComissoes.setColumnModel(new TabelaPrecoCodigoCodigoComissaoColumnModel());
        tblComissoes.setReadWrite();
        // Copies the list but not the objects. Edits in the table change the code's ranges
        // directly, while adding or removing rows changes only the copy.
        tblComissoes.addRows(new ArrayList(codigo.getTabelaPrecoCodigoCodigoComissao()), false);

        getContentPane().setLayout(new GridBagLayout());
        JScrollPane scroll = new JScrollPane(tblComissoes);
        scroll.setMinimumSize(new Dimension(450, 200));
        scroll.setPreferredSize(new Dimension(450, 200));
        GridBagConstraints c = constraints(0, 0);
        c.gridwidth = 4;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        getContentPane().add(scroll, c);
        // Adicionar, Remover, Confirmar and Cancelar sit in row 1, one per column, under the table
        // that spans all four columns.
        getContentPane().add(botao("Adicionar", () -> adicionar()), constraints(0, 1));
        // Removing a row drops it only from the table's list. The code's own list keeps it unless
        // the caller applies the returned list.
        getContentPane().add(botao("Remover", () -> tblComissoes.deleteSelectedRowsFromStandardTableModel(false)), constraints(1, 1));
        getContentPane().add(botao("Confirmar", () -> confirmar()), constraints(2, 1));
        getContentPane().add(botao("Cancelar", () -> dispose()), constraints(3, 1));
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Wraps a Runnable in an ActionListener so each button's action can be written as a lambda.
     */
    private static ContatoButton botao(String texto, Runnable acao) {
        ContatoButton b = new ContatoButton();
        b.setText(texto);
        b.addActionListener(e -> acao.run());
        return b;
    }

    private static GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 3, 5);
        return c;
    }

    /**
     * A new range starts at 0 to 0 with 0% commission and is active. It already passes confirmar's
     * check, since its minimum does not exceed its maximum.
     */
    private void adicionar() {
        TabelaPrecoCodigoCodigoComissao comissao = new TabelaPrecoCodigoCodigoComissao();
        comissao.setValorMinimo(0.0);
        comissao.setValorMaximo(0.0);
        comissao.setPercComissao(0.0);
        comissao.setAtivo((short) 1);
        tblComissoes.addRow(comissao);
    }

    private void confirmar() {
        List<TabelaPrecoCodigoCodigoComissao> lista = tblComissoes.getObjects();
        // Each range needs both bounds, and the minimum may not exceed the maximum: 100 to 50 is
        // rejected, while 50 to 50 is allowed. The first failing range stops the check and keeps
        // the dialog open.
        for (TabelaPrecoCodigoCodigoComissao c : lista) {
            if (c.getValorMinimo() == null || c.getValorMaximo() == null || c.getValorMinimo() > c.getValorMaximo()) {
                DialogsHelper.showError("O valor mínimo de cada faixa deve ser informado e não pode passar do máximo.");
                return;
            }
        }
        // The result is the table's list itself, including rows added with Adicionar and leaving
        // out removed rows.
        comissoes = lista;
        dispose();
    }

    /**
     * Blocks until the dialog closes; null when it was cancelled.
     */
    static List<TabelaPrecoCodigoCodigoComissao> showDialog(String titulo, TabelaPrecoCodigoCodigo codigo) {
        // Snapshot taken before the dialog changes anything, with one Object[] per range in list
        // order, used to undo in-place edits on cancel.
        List<TabelaPrecoCodigoCodigoComissao> originais = new ArrayList(codigo.getTabelaPrecoCodigoCodigoComissao());
        List<Object[]> valores = new ArrayList<>();
        for (TabelaPrecoCodigoCodigoComissao c : originais) {
            valores.add(new Object[]{c.getValorMinimo(), c.getValorMaximo(), c.getPercComissao(), c.getAtivo()});
        }
        TabelaPrecoCodigoAtualizarComissaoDialog dialog = new TabelaPrecoCodigoAtualizarComissaoDialog(titulo, codigo);
        dialog.setVisible(true);
        // On cancel, each original range gets back its four values from the snapshot entry at the
        // same index. Ranges added in the dialog are not in originais and go away with the
        // dialog's list.
        if (dialog.comissoes == null) {
            for (int i = 0; i < originais.size(); i++) {
                TabelaPrecoCodigoCodigoComissao c = originais.get(i);
                Object[] v = valores.get(i);
                c.setValorMinimo((Double) v[0]);
                c.setValorMaximo((Double) v[1]);
                c.setPercComissao((Double) v[2]);
                c.setAtivo((Short) v[3]);
            }
        }
        return dialog.comissoes;
    }

    /**
     * Columns 0 to 2 are Double cells for minimum, maximum and percentage, and column 3 is a
     * Boolean check box mapped to the short flag. Every cell is editable.
     */
    private static class ComissaoTableModel extends StandardTableModel {

        ComissaoTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Boolean makes Swing show a check box, and the other three columns are Double.
            return columnIndex == 3 ? Boolean.class : Double.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return true;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            TabelaPrecoCodigoCodigoComissao c = (TabelaPrecoCodigoCodigoComissao) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return c.getValorMinimo();
                case 1:
                    return c.getValorMaximo();
                case 2:
                    return c.getPercComissao();
                case 3:
                    // Active means exactly 1, so null or any other number shows as unchecked.
                    return c.getAtivo() != null && c.getAtivo() == 1;
                default:
                    return null;
            }
        }

        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            TabelaPrecoCodigoCodigoComissao c = (TabelaPrecoCodigoCodigoComissao) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    // The Double casts rely on getColumnClass reporting Double for columns 0 to 2.
                    c.setValorMinimo((Double) value);
                    break;
                case 1:
                    c.setValorMaximo((Double) value);
                    break;
                case 2:
                    c.setPercComissao((Double) value);
                    break;
                case 3:
                    // A checked box stores 1, and anything else stores 0.
                    c.setAtivo(Boolean.TRUE.equals(value) ? (short) 1 : (short) 0);
                    break;
                default:
                    break;
            }
        }
    }
}
