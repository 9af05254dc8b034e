/*
 * Gives a table cell an editor that lists every unit-of-measure entry of the product on the row's
 * purchase order line. Each time editing starts, the combo gets a freshly built model for that
 * row's item. The entry whose unit equals the order line's unit and whose conversion factor equals
 * the cell value is then preselected.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

public class ComboUndConversaoEditor extends DefaultCellEditor {

    final private static TLogger logger = TLogger.get(mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model.ComboUndConversaoEditor.class);

    public ComboUndConversaoEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model row so that a sorted or filtered table still reads
        // the right item. The table must be a ContatoTable holding ItemRecepcaoMercadorias rows,
        // or the casts fail.
        ItemRecepcaoMercadorias item = (ItemRecepcaoMercadorias) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(getModelFatorConversao(item));
        // The first entry matching both unit and factor wins. If none matches, the combo keeps the
        // model's default selection, which is the first element when the list is not empty.
        for (ItemUnidadeMedida unidade : item.getItemOrdemCompra().getProduto().getItemUnidadeMedida()) {
            if (Objects.equals(unidade.getUnidadeMedida(), item.getItemOrdemCompra().getUnidadeMedida())
                    && Objects.equals(unidade.getFatorConversao(), value)) {
                combo.setSelectedItem(unidade);
                break;
            }
        }
        return combo;
    }

    /**
     * A new model is built on every call, so units changed on the product show up at the next
     * edit. A product with no unit entries gives an empty combo.
     */
    private DefaultComboBoxModel getModelFatorConversao(ItemRecepcaoMercadorias item) {
        List unidades = new ArrayList();
        for (ItemUnidadeMedida unidade : item.getItemOrdemCompra().getProduto().getItemUnidadeMedida()) {
            unidades.add(unidade);
        }
        return new DefaultComboBoxModel(unidades.toArray());
    }
}
