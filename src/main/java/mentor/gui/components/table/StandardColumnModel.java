package mentor.gui.components.table;

import java.awt.Component;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventObject;
import java.util.Locale;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

/**
 * Column model of the program's tables; subclasses add their columns with criaColuna.
 */
public class StandardColumnModel extends DefaultTableColumnModel {

    /**
     * A column showing model column index, with its preferred width and header.
     */
    protected TableColumn criaColuna(int index, int width, boolean resizable, String header) {
        TableColumn column = new TableColumn(index, width * 10);
        column.setHeaderValue(header);
        column.setResizable(resizable);
        return column;
    }

    /**
     * A column edited with the given field (a number, date or text field); without a field it is
     * edited as the table edits its column class.
     */
    protected TableColumn criaColuna(int index, int width, boolean resizable, String header, Component editor) {
        TableColumn column = criaColuna(index, width, resizable, header);
        if (editor != null) {
            column.setCellEditor(new FieldCellEditor(editor));
        }
        return column;
    }

    /**
     * Edits a cell in a field of the program: a text field shows the value formatted as the
     * column's class (decimal with comma, date dd/MM/yyyy) and gives it back parsed to that class;
     * text that does not parse keeps the cell's value.
     */
    private static class FieldCellEditor extends AbstractCellEditor implements TableCellEditor {

        private final Component field;
        private Class<?> columnClass = Object.class;
        private Object value;

        FieldCellEditor(Component field) {
            this.field = field;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            this.value = value;
            this.columnClass = value != null ? value.getClass() : table.getColumnClass(column);
            if (field instanceof JTextComponent) {
                ((JTextComponent) field).setText(format(value));
            }
            return field;
        }

        @Override
        public Object getCellEditorValue() {
            if (!(field instanceof JTextComponent)) {
                return value;
            }
            String text = ((JTextComponent) field).getText().trim();
            try {
                return parse(text);
            } catch (ParseException | NumberFormatException ex) {
                return value;
            }
        }

        @Override
        public boolean isCellEditable(EventObject e) {
            return !(e instanceof java.awt.event.MouseEvent) || ((java.awt.event.MouseEvent) e).getClickCount() >= 2;
        }

        private DateFormat dateFormat() {
            return new SimpleDateFormat(field.getClass().getSimpleName().contains("DateTime") ? "dd/MM/yyyy HH:mm:ss" : "dd/MM/yyyy");
        }

        private String format(Object v) {
            if (v == null) {
                return "";
            }
            if (v instanceof Number && !(v instanceof Long || v instanceof Integer || v instanceof Short)) {
                NumberFormat nf = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
                nf.setMaximumFractionDigits(10);
                return nf.format(v);
            }
            if (v instanceof Date) {
                return dateFormat().format((Date) v);
            }
            return v.toString();
        }

        private Object parse(String text) throws ParseException {
            if (Number.class.isAssignableFrom(columnClass) || columnClass.isPrimitive()) {
                if (text.isEmpty()) {
                    return null;
                }
                Number n = NumberFormat.getNumberInstance(new Locale("pt", "BR")).parse(text);
                if (columnClass == Long.class || columnClass == long.class) {
                    return n.longValue();
                }
                if (columnClass == Integer.class || columnClass == int.class) {
                    return n.intValue();
                }
                if (columnClass == Short.class || columnClass == short.class) {
                    return n.shortValue();
                }
                return n.doubleValue();
            }
            if (Date.class.isAssignableFrom(columnClass)) {
                return text.isEmpty() ? null : dateFormat().parse(text);
            }
            return text;
        }
    }
}
