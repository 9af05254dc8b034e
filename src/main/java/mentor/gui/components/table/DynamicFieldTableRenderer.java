/*
 * Shows cells whose value class differs from row to row. It finds the row object in a
 * StandardTableModel and hands the text from format to the default renderer. The same format also
 * fills the editor's text field, so the editor starts with the text the cell shows.
 */
package mentor.gui.components.table;

import java.awt.Component;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a cell whose type depends on its row (see DynamicFieldTableEditor): numbers with the
 * decimal comma to the right, dates as dd/MM/yyyy, with the time when useDateTime says so.
 */
public abstract class DynamicFieldTableRenderer extends DefaultTableCellRenderer {

    public abstract String getClazz(Object row);

    public abstract boolean useDateTime(Object row);

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int column) {
        Object row = table.getModel() instanceof StandardTableModel ? ((StandardTableModel) table.getModel()).getObject(table.convertRowIndexToModel(rowIndex)) : null;
        Component c = super.getTableCellRendererComponent(table, format(value, useDateTime(row)), isSelected, hasFocus, rowIndex, column);
        // Alignment follows the raw value, so Integer and Long cells are right-aligned too, even
        // though format only calls toString on them.
        setHorizontalAlignment(value instanceof Number ? SwingConstants.RIGHT : SwingConstants.LEFT);
        return c;
    }

    static String format(Object value, boolean dateTime) {
        // A null value shows as an empty cell.
        if (value == null) {
            return "";
        }
        if (value instanceof Date) {
            return new SimpleDateFormat(dateTime ? "dd/MM/yyyy HH:mm" : "dd/MM/yyyy").format((Date) value);
        }
        if (value instanceof Double || value instanceof Float) {
            NumberFormat nf = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
            // Floating values show 2 to 6 decimals: 1234.5 becomes "1.234,50" and 0.1234567
            // becomes "0,123457".
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(6);
            return nf.format(value);
        }
        return value.toString();
    }
}
