/*
 * Cell editor for the unit columns that rebuilds its combo's choices each time editing starts,
 * from the conversion entries of the product on the row being edited, so different rows offer
 * different units.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

public class ComboUndConversaoEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboUndConversaoEditor.class);

    public ComboUndConversaoEditor(final JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row,
            int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(
                table, value, isSelected, row, column);
        ItemNotaFiscalPropria de
                = (ItemNotaFiscalPropria) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(getModelFatorConversao(de));
        // Reselects the cell's current unit after the model swap, since the new model would
        // otherwise show its first entry.
        combo.setSelectedItem(value);
        return combo;
    }

    private DefaultComboBoxModel getModelFatorConversao(ItemNotaFiscalPropria de) {
        List unidades = new ArrayList();
        // Inactive entries are listed too; picking one stores the unit, but the table model's
        // recalculation finds no active match and leaves the numbers as they were.
        for (ItemUnidadeMedida i : de.getProduto().getItemUnidadeMedida()) {
            unidades.add(i.getUnidadeMedida());
        }
        return new DefaultComboBoxModel(unidades.toArray());
    }
}
