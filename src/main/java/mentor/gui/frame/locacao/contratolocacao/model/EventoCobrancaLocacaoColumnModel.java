/*
 * Defines the five visible columns of the billing-event table: a billing-type combo, the
 * control-point type description, a search button, the value and the last collection. The combo
 * offers the same four labels that EventoCobrancaLocacaoTableModel maps to and from the short
 * codes 0 to 3, so the two lists must change together.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import com.touchcomp.basementor.model.vo.EventoCobrancaLocacao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoTableColumn;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class EventoCobrancaLocacaoColumnModel extends StandardColumnModel {

    public EventoCobrancaLocacaoColumnModel() {
        // Each model index must match the table model's switch cases; index 2 is the button column
        // that the table model handles in action.
        addColumn(this.getComboTipoCobranca());
        addColumn(criaColuna(1, 70, true, "Tipo Pt. Controle"));
        addColumn(getPesquisarTipoPontoControle());
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Última Coleta"));
    }

    private TableColumn getComboTipoCobranca() {
        TableColumn column = new TableColumn(0);
        column.setHeaderValue("Tipo Cobrança");
        // The combo starts with an empty model and gets its items only when an editing session
        // begins.
        DefaultCellEditor editor = new DefaultCellEditorTipoCobranca(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        column.setCellRenderer(renderer);
        column.setCellEditor(editor);
        return column;
    }

    private class DefaultCellEditorTipoCobranca extends DefaultCellEditor {

        public DefaultCellEditorTipoCobranca(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            EventoCobrancaLocacao vo = (EventoCobrancaLocacao) ((ContatoTable) table).getObject(row);
            if ((component != null) && (vo != null)) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(Arrays.asList("Diário", "Semanal", "Mensal", "Ponto Controle").toArray());
                ((ContatoComboBox) component).setModel(model);
                ((ContatoComboBox) component).setSelectedItem(value);
            }
            return component;
        }
    }

    private TableColumn getPesquisarTipoPontoControle() {
        // Model index 2 matches the column that the table model types as ContatoButtonColumn.
        ContatoTableColumn column = new ContatoTableColumn();
        column.setModelIndex(2);
        column.setWidth(5);
        column.setHeaderValue("Pesq. Pt. Controle");
        return column;
    }

}
