/*
 * Cell editor whose combo box offers, for the edited row, the ItemUnidadeMedida entries of that
 * row's product. The table must be a ContatoTable whose row objects are HashMaps holding a
 * GradeItemOrdemCompra under "gradeItemOrdemCompra". The product is reached through its
 * ItemOrdemCompra. The combo model is rebuilt on every edit, so rows with different products get
 * different lists.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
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
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // super returns the shared combo already set to value; its model is replaced below.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // convertRowIndexToModel maps the view row to the model row, so a sorted or filtered table
        // still reads the right HashMap.
        HashMap h = (HashMap) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        GradeItemOrdemCompra g = (GradeItemOrdemCompra) h.get("gradeItemOrdemCompra");
        combo.setModel(getModelFatorConversao(g));
        combo.setSelectedItem(value);
        return combo;
    }

    private DefaultComboBoxModel getModelFatorConversao(GradeItemOrdemCompra g) {
        List unidades = new ArrayList();
        for (ItemUnidadeMedida i : g.getItemOrdemCompra().getProduto().getItemUnidadeMedida()) {
            unidades.add(i);
        }
        return new DefaultComboBoxModel(unidades.toArray());
    }
}
