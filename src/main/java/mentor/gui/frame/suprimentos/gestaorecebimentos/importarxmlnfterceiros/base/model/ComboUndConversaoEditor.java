package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.Objects;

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
        // The cell holds the item's unit, so the entry with that unit and the item's factor is
        // selected.
        for (ItemUnidadeMedida i : item.getProduto().getItemUnidadeMedida()) {
            if (Objects.equals(i.getUnidadeMedida(), value) && Objects.equals(i.getFatorConversao(), item.getFatorConversao())) {
                combo.setSelectedItem(i);
                break;
            }
        }
        return combo;
    }
}
