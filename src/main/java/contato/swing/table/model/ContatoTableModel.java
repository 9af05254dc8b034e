package contato.swing.table.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model whose rows are the objects of a list; subclasses say which value of the object
 * each column shows (getValueAt / setValueAt). Every change goes through getObjects(), so a
 * subclass that keeps the list itself only overrides getObjects and setObjects. The number of
 * columns is, unless a subclass says otherwise, that of the table's column model (ContatoTable
 * keeps it up to date).
 */
public class ContatoTableModel extends AbstractTableModel {

    private List objects = new ArrayList();

    private int columnCount = 0;

    public ContatoTableModel(List objects) {
        if (objects != null) {
            this.objects.addAll(objects);
        }
    }

    @Override
    public int getRowCount() {
        return getObjects().size();
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * The object itself, when a subclass does not say otherwise.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return getObject(rowIndex);
    }

    public Object getObject(int index) {
        List list = getObjects();
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * The list of the rows, in model order; changes to it show after refresh().
     */
    public List getObjects() {
        return objects;
    }

    public void setObjects(List objects) {
        this.objects = objects != null ? new ArrayList(objects) : new ArrayList();
        fireTableDataChanged();
    }

    public void addRow(Object object) {
        List list = getObjects();
        list.add(object);
        fireTableRowsInserted(list.size() - 1, list.size() - 1);
    }

    /**
     * Adds the objects after the rows already held, or in their place when append is false: then
     * in a new list of the model's own, as clear() does, so a record that took the table's list
     * keeps its rows.
     */
    public void addRows(List toAdd, boolean append) {
        List list = getObjects();
        List rows = toAdd != null ? new ArrayList(toAdd) : null;
        if (!append && list == objects) {
            objects = new ArrayList();
            list = objects;
        } else if (!append) {
            list.clear();
        }
        if (rows != null) {
            list.addAll(rows);
        }
        fireTableDataChanged();
    }

    public void delete(int index) {
        List list = getObjects();
        if (index >= 0 && index < list.size()) {
            list.remove(index);
            fireTableRowsDeleted(index, index);
        }
    }

    public void delete(Object object) {
        delete(getObjects().indexOf(object));
    }

    public void swap(int index1, int index2) {
        Collections.swap(getObjects(), index1, index2);
        fireTableDataChanged();
    }

    /**
     * When the model holds the list itself, the table starts a list of its own: a record given the
     * rows shown before keeps them. A list kept by a subclass is emptied.
     */
    public void clear() {
        addRows(null, false);
    }

    public void refresh() {
        fireTableDataChanged();
    }
}
