/*
 * Turns any Number value into a grouped two-decimal string before handing it to the default label
 * renderer, then right-aligns the returned component.
 */
package mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil.renderer;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the goal values of a contábil goal line right-aligned with two decimals; an empty cell
 * stays blank.
 */
public class MetaContTableRenderer extends DefaultTableCellRenderer implements TableCellRenderer {

    private final DecimalFormat format = new DecimalFormat("#,##0.00");

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Values that are not numbers, including null, pass through unchanged; 1234.5 becomes
        // "1,234.50", with separators taken from the default locale.
        Object text = value instanceof Number ? format.format(((Number) value).doubleValue()) : value;
        Component comp = super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
        // The renderer component is reused for every cell, so alignment is set again on each call.
        setHorizontalAlignment(SwingConstants.RIGHT);
        return comp;
    }
}
