/*
 * Picks a cell's text by the value's type. getTableCellRendererComponent lets the default renderer
 * style the cell, which calls setValue, and then sets the alignment.
 */
package contato.swing.table.renderer;

import java.awt.Component;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer that shows dates as dd/MM/yyyy and decimal numbers with two places the Brazilian
 * way (1.234,56), aligned to the right.
 */
public class ContatoTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * A single shared formatter that groups thousands and always shows two decimals with Brazilian
     * symbols, so 1234.5 shows as 1.234,50.
     */
    private static final DecimalFormat DECIMAL = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(new Locale("pt", "BR")));

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The alignment is set again on every call because one label paints every cell. Integers
        // are also aligned right, though they are printed by toString.
        setHorizontalAlignment(value instanceof Number ? SwingConstants.RIGHT : SwingConstants.LEFT);
        return c;
    }

    @Override
    protected void setValue(Object value) {
        if (value instanceof Date) {
            setText(new SimpleDateFormat("dd/MM/yyyy").format((Date) value));
        } else if (value instanceof Double || value instanceof Float || value instanceof BigDecimal) {
            setText(DECIMAL.format(value));
        } else {
            // Long, Integer and any other value fall back to toString, and null to empty text.
            super.setValue(value);
        }
    }
}
