package mentor.gui.components.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over a list of objects, one row each; subclasses say what each column shows. A
 * read-only model refuses every edit.
 */
public abstract class StandardTableModel extends AbstractTableModel {

    private List objects;
    private boolean readOnly;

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
