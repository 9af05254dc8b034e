package mentor.gui.components.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Table model over a list of objects, one row each; subclasses say what each column shows. A
 * read-only model refuses every edit.
 */
public abstract class StandardTableModel extends AbstractTableModel {

    private List objects;
    private boolean readOnly;
    private final Map<String, Object> tableAttributes = new HashMap<>();

    public StandardTableModel(List objects) {
        this.objects = objects == null ? new ArrayList() : objects;
    }

    @Override
    public int getRowCount() {
        return objects.size();
    }

    @Override
    public int getColumnCount() {
        return 0;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return !readOnly;
    }

    public Object getObject(int row) {
        return objects.get(row);
    }

    public List getObjects() {
        return objects;
    }

    public void setObjects(List objects) {
        this.objects = objects == null ? new ArrayList() : objects;
        fireTableDataChanged();
    }

    public void addRow(Object object) {
        objects.add(object);
        fireTableRowsInserted(objects.size() - 1, objects.size() - 1);
    }

    public void addRows(List rows) {
        if (rows != null && !rows.isEmpty()) {
            int first = objects.size();
            objects.addAll(rows);
            fireTableRowsInserted(first, objects.size() - 1);
        }
    }

    /**
     * Appends the rows, or without append makes them the rows of the table.
     */
    public void addRows(List rows, boolean append) {
        if (append) {
            addRows(rows);
        } else {
            setObjects(rows);
        }
    }

    /**
     * Shows the rows again after their objects changed.
     */
    public void refresh() {
        fireTableDataChanged();
    }

    /**
     * Called when the user acts on a cell (a button column); models with such columns say what it
     * does.
     */
    public void action(JTable table, int row, int column) {
    }

    /**
     * Values a screen hangs on the table for its editors and actions, by key.
     */
    public Object getTableAttribute(String key) {
        return tableAttributes.get(key);
    }

    public void setTableAttribute(String key, Object value) {
        tableAttributes.put(key, value);
    }

    public void clear() {
        objects.clear();
        fireTableDataChanged();
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
