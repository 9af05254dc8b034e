package mentor.gui.components.table;

import contato.swing.table.model.ContatoTableModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;

/**
 * Table model over a list of objects, one row each; subclasses say what each column shows. A
 * read-only model refuses every edit.
 */
public abstract class StandardTableModel extends ContatoTableModel {

    private boolean readOnly;
    private final Map<String, Object> tableAttributes = new HashMap<>();

    public StandardTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return !readOnly;
    }

    /**
     * Appends the rows.
     */
    public void addRows(List rows) {
        if (rows != null && !rows.isEmpty()) {
            List list = getObjects();
            int first = list.size();
            list.addAll(rows);
            fireTableRowsInserted(first, list.size() - 1);
        }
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

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
