/*
 * Sets up the two-column procedures table: an "Executado" column edited through a combo box, and a
 * description column 70 wide. The combo editor fills its options only when editing starts. The
 * options are the three labels that ProcedimentosTableModel maps to codes 0, 1 and 2, and the
 * cell's current label is preselected.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.Procedimento;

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

public class ProcedimentosColumnModel extends StandardColumnModel {

    public ProcedimentosColumnModel() {

        addColumn(getComboExecutado());
        addColumn(criaColuna(1, 70, true, "Procedimento"));
    }

    private TableColumn getComboExecutado() {
        // The combo starts with an empty model, and its options arrive in DefaultCellEditorNatReq.
        // A plain DefaultTableCellRenderer shows the label text returned by the table model.
        TableColumn coluna = new TableColumn(0);
        coluna.setHeaderValue("Executado");
        coluna.setModelIndex(0);
        DefaultCellEditor editor = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        coluna.setCellRenderer(renderer);
        coluna.setCellEditor(editor);

        return coluna;

    }

    private class DefaultCellEditorNatReq extends DefaultCellEditor {

        public DefaultCellEditorNatReq(JComboBox comboBox) {
            super(comboBox);
        }

        /**
         * Expects the table to be a ContatoTable and the editor component to be a ContatoComboBox.
         * Each time editing begins, a new model with "Sim", "Não" and "Pendente" replaces the old
         * one, and the cell's current value is selected. If the row has no Procedimento, the combo
         * keeps whatever model it already had.
         */
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component componente = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            Procedimento procedimento = (Procedimento) ((ContatoTable) table).getObject(row);
            if ((componente != null) && (procedimento != null)) {

                DefaultComboBoxModel modelo = new DefaultComboBoxModel(Arrays.asList(new String[]{"Sim", "Não", "Pendente"}).toArray());
                ((ContatoComboBox) componente).setModel(modelo);
                ((ContatoComboBox) componente).setSelectedItem(value);
            }
            return componente;
        }
    }

}
