package contato.swing.table.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model whose rows are the objects of a list; subclasses say which value of the object
 * each column shows (getValueAt / setValueAt). The number of columns is, unless a subclass says
 * otherwise, that of the table's column model (ContatoTable keeps it up to date).
 */
public class ContatoTableModel extends AbstractTableModel {

    private final List objects = new ArrayList();

    private int columnCount = 0;

    public ContatoTableModel(List objects) {
        if (objects != null) {
            this.objects.addAll(objects);
        }
    }

    @Override
    public int getRowCount() {
        return objects.size();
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
        return index >= 0 && index < objects.size() ? objects.get(index) : null;
    }

    /**
     * The list of the rows, in model order; changes to it show after refresh().
     */
    public List getObjects() {
        return objects;
    }

    public void setObjects(List objects) {
        this.objects.clear();
        if (objects != null) {
            this.objects.addAll(objects);
        }
        fireTableDataChanged();
    }

    public void addRow(Object object) {
        objects.add(object);
        fireTableRowsInserted(objects.size() - 1, objects.size() - 1);
    }

    /**
     * Adds the objects after the rows already held, or in their place when append is false.
     */
    public void addRows(List toAdd, boolean append) {
        if (!append) {
            objects.clear();
        }
        if (toAdd != null) {
            objects.addAll(toAdd);
        }
        fireTableDataChanged();
    }

    public void delete(int index) {
        if (index >= 0 && index < objects.size()) {
            objects.remove(index);
            fireTableRowsDeleted(index, index);
        }
    }

    public void delete(Object object) {
        delete(objects.indexOf(object));
    }

    public void swap(int index1, int index2) {
        Collections.swap(objects, index1, index2);
        fireTableDataChanged();
    }

    public void clear() {
        objects.clear();
        fireTableDataChanged();
    }

    public void refresh() {
        fireTableDataChanged();
    }
}
