/*
 * Edits cells whose value class differs from row to row. When editing starts, it finds the row
 * object in a StandardTableModel and shows the value as DynamicFieldTableRenderer.format writes
 * it. On commit, it parses the trimmed text into the class getClazz names for that row. Text that
 * fails to parse gives back the value the cell held when editing began, so a bad entry leaves the
 * cell unchanged.
 */
package mentor.gui.components.table;

import java.awt.Component;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Edits a cell whose type depends on its row: getClazz names the class of the value of the row
 * (java.lang.Double, java.util.Date, ...), useDateTime says whether a date takes the time too. The
 * text typed is given back as a value of that class; text that does not parse keeps the value.
 */
public abstract class DynamicFieldTableEditor extends DefaultCellEditor {

    /**
     * The row object and the original value are kept from getTableCellEditorComponent so that
     * getCellEditorValue can use them later.
     */
    private Object row;
    private Object value;

    public DynamicFieldTableEditor(JTextField textField) {
        super(textField);
    }

    public DynamicFieldTableEditor(JComboBox comboBox) {
        super(comboBox);
    }

    /**
     * The canonical name of the class of the value of the row.
     */
    public abstract String getClazz(Object row);

    public abstract boolean useDateTime(Object row);

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int column) {
        this.value = value;
        // Converting the view index to the model index picks the right object in sorted tables.
        // With any other model the row is null, and getClazz and useDateTime receive null.
        row = table.getModel() instanceof StandardTableModel ? ((StandardTableModel) table.getModel()).getObject(table.convertRowIndexToModel(rowIndex)) : null;
        Component c = super.getTableCellEditorComponent(table, value, isSelected, rowIndex, column);
        if (c instanceof JTextField) {
            ((JTextField) c).setText(DynamicFieldTableRenderer.format(value, useDateTime(row)));
        }
        return c;
    }

    @Override
    public Object getCellEditorValue() {
        Object edited = super.getCellEditorValue();
        // Combo editors and values that are not Strings pass through unparsed.
        if (!(editorComponent instanceof JTextField) || !(edited instanceof String)) {
            return edited;
        }
        String text = ((String) edited).trim();
        try {
            return parse(text, getClazz(row), useDateTime(row));
        } catch (ParseException | NumberFormatException ex) {
            // The original value comes back; for example, "abc" typed into a Double cell throws
            // ParseException.
            return value;
        }
    }

    private static Object parse(String text, String clazz, boolean dateTime) throws ParseException {
        // A null, String or Object class keeps the text exactly as typed, even when it is empty.
        if (clazz == null || String.class.getCanonicalName().equals(clazz) || Object.class.getCanonicalName().equals(clazz)) {
            return text;
        }
        // For every other class, an empty cell stores null.
        if (text.isEmpty()) {
            return null;
        }
        // In the pt-BR format, a dot groups thousands and a comma marks decimals, so "1.234,5"
        // parses to 1234.5.
        NumberFormat number = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
        switch (clazz) {
            case "java.lang.Double":
                return number.parse(text).doubleValue();
            case "java.lang.Float":
                return number.parse(text).floatValue();
            case "java.lang.Long":
                return number.parse(text).longValue();
            case "java.lang.Integer":
                // Fractions are truncated: "2,7" in an Integer cell becomes 2.
                return number.parse(text).intValue();
            case "java.lang.Short":
                return number.parse(text).shortValue();
            case "java.util.Date":
            case "java.sql.Timestamp":
                DateFormat format = new SimpleDateFormat(dateTime ? "dd/MM/yyyy HH:mm" : "dd/MM/yyyy");
                // Strict parsing refuses impossible dates such as day 32 instead of rolling them
                // into the next month.
                format.setLenient(false);
                Date date = format.parse(text);
                return "java.sql.Timestamp".equals(clazz) ? new java.sql.Timestamp(date.getTime()) : date;
            default:
                // Any class not listed keeps the text.
                return text;
        }
    }
}
