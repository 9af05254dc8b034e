/*
 * Defines the two columns of the service-procedure grid: an "Executado" combo at model index 0 and
 * the service description at index 1. Each time the first cell is edited, its combo is refilled
 * with the fixed choices "Sim", "Não", "Parcial" and "Pendente", and the cell's current value is
 * selected.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.ServicoProcedimento;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ServicoColumnModel extends StandardColumnModel {

    public ServicoColumnModel() {
        addColumn(getComboExecutado());
        addColumn(this.criaColuna(1, 70, true, "Serviço"));
    }

    /**
     * The column is built with model index 0, and setModelIndex(0) sets the same index again.
     */
    private TableColumn getComboExecutado() {
        TableColumn t = new TableColumn(0);
        t.setHeaderValue("Executado");
        t.setModelIndex(0);
        DefaultCellEditor editor = new DefaultCellEditorExecutado(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        t.setCellRenderer(renderer);
        t.setCellEditor(editor);
        return t;
    }

    /**
     * Replaces the combo model on every edit. The choices never depend on the row; the row object
     * is only checked for presence.
     */
    private class DefaultCellEditorExecutado extends DefaultCellEditor {

        public DefaultCellEditorExecutado(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // A value outside the four choices is not selected, because the combo is not editable
            // and JComboBox.setSelectedItem ignores items missing from its list.
            Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ServicoProcedimento servicoProcedimento = (ServicoProcedimento) ((ContatoTable) table).getObject(row);
            if ((component != null) && (servicoProcedimento != null)) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(Arrays.asList("Sim", "Não", "Parcial", "Pendente").toArray());
                ((ContatoComboBox) component).setModel(model);
                ((ContatoComboBox) component).setSelectedItem(value);
            }
            return component;
        }
    }
}
