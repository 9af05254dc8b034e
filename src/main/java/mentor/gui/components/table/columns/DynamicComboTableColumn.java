/*
 * Builds a table column that stores raw values in the model but shows and picks them by label. A
 * single combo of Value entries is the editor, and a renderer turns the stored value back into its
 * label. Both directions go through find, which matches on the stored value with Objects.equals.
 */
package mentor.gui.components.table.columns;

import java.awt.Component;
import java.util.List;
import java.util.Objects;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A column whose cells hold one of a few values, chosen in a combo by their labels: the table
 * model stores the value, the cell shows its label.
 */
public class DynamicComboTableColumn extends javax.swing.table.TableColumn {

    /**
     * A value of the column and its label.
     */
    public static class Value {

        private final Object value;
        private final String label;

        public Value(Object value, String label) {
            this.value = value;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public DynamicComboTableColumn(int index, int width, boolean resizable, String header, List<Value> values) {
        // The width is given in tens of pixels, so a width of 8 makes an 80-pixel column.
        super(index, width * 10);
        setHeaderValue(header);
        setResizable(resizable);
        JComboBox<Value> combo = new JComboBox<>(values.toArray(new Value[0]));
        setCellEditor(new DefaultCellEditor(combo) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
                // Selects the entry for the cell's current value; a value missing from the list
                // leaves nothing selected.
                combo.setSelectedItem(find(values, value));
                return c;
            }

            @Override
            public Object getCellEditorValue() {
                Value selected = (Value) combo.getSelectedItem();
                // The model receives the raw value, not the Value wrapper, and null when nothing
                // is selected.
                return selected != null ? selected.value : null;
            }
        });
        setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            protected void setValue(Object value) {
                Value v = find(values, value);
                // A value with no entry shows as an empty cell.
                setText(v != null ? v.label : "");
            }
        });
    }

    /**
     * A linear search that returns the first match, so when values repeat the first label is used;
     * a null value matches an entry that holds null.
     */
    private static Value find(List<Value> values, Object value) {
        for (Value v : values) {
            if (Objects.equals(v.value, value)) {
                return v;
            }
        }
        return null;
    }
}
