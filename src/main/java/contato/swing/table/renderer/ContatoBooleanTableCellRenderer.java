/*
 * Renders every cell with this one check box, painted in the table's selection colours or its
 * normal colours, and disabled when the table is.
 */
package contato.swing.table.renderer;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a boolean cell (or a short flag, 1 for true) as a check box.
 */
public class ContatoBooleanTableCellRenderer extends JCheckBox implements TableCellRenderer {

    public ContatoBooleanTableCellRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorderPainted(false);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        // Short 1 and Integer 1 both tick the box; 1.9 also ticks it, since intValue truncates to
        // 1. Null, false and 0 leave it clear.
        setSelected(Boolean.TRUE.equals(value) || (value instanceof Number && ((Number) value).intValue() == 1));
        setEnabled(table.isEnabled());
        // The box is made opaque so that the chosen background fills the whole cell.
        setOpaque(true);
        if (hasFocus) {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        }
        return this;
    }
}
