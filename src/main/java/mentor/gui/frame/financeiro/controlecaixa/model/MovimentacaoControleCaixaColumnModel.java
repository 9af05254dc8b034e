/*
 * Builds the column model for the cash control movement grid: identifier, posting date, history
 * and value columns, plus an editable credit/debit type column. The indices 0 to 4 must match the
 * positions that MovimentacaoControleCaixaTableModel serves in getValueAt.
 */
package mentor.gui.frame.financeiro.controlecaixa.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.column.ContatoTableColumn;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class MovimentacaoControleCaixaColumnModel extends StandardColumnModel {

    public MovimentacaoControleCaixaColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id."));
        addColumn(getColunaData(1, "Data Lancamento"));
        addColumn(criaColuna(2, 200, true, "Historico"));
        addColumn(criaColuna(3, 30, true, "Valor"));
        addColumn(getCreditoDebitoColumn(4));
    }


    /**
     * Creates a 40-wide date column whose cells are edited through a date-time text field and
     * drawn by a date-time renderer, matching the Timestamp class the table model declares for
     * column 1.
     */
    private TableColumn getColunaData(int colum, String headerColuna) {
        TableColumn c = criaColuna(colum, 40, true, headerColuna, new ContatoTableDateTimeTextField());
        c.setCellRenderer(new ContatoDateTimeRenderer());
        return c;
    }

    private TableColumn getCreditoDebitoColumn(int index) {
        ContatoTableColumn contatoTableColumn = new ContatoTableColumn();
        contatoTableColumn.setModelIndex(index);
        contatoTableColumn.setMinWidth(120);
        contatoTableColumn.setPreferredWidth(120);
        contatoTableColumn.setHeaderValue("Tipo");
        ContatoComboBox contatoComboBox = new ContatoComboBox();
        contatoComboBox.addItem("Credito");
        contatoComboBox.addItem("Debito");
        // The combo items are the exact strings that the table model's setValueAt compares:
        // "Credito" stores 1, and any other choice stores 0.
        contatoTableColumn.setCellEditor(new DefaultCellEditor(contatoComboBox));
        return contatoTableColumn;
    }


}
