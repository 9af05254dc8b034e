package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import contato.swing.ContatoTable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Combo editor of the conversion-factor column of the imported note items: the choices are the
 * unit entries (ItemUnidadeMedida) of the row item's product, rebuilt each time editing starts.
 */
public class ComboUndConversaoEditor extends DefaultCellEditor {

    public ComboUndConversaoEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        ItemNotaTerceiros item = (ItemNotaTerceiros) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(new DefaultComboBoxModel(item.getProduto().getItemUnidadeMedida().toArray()));
        return combo;
    }
}
