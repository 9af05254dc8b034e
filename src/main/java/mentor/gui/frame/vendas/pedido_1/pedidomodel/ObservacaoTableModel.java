/*
 * Shows billing observations (ObsFaturamento) in one read-only column holding each observation's
 * name. The model keeps its own row list, which addRows, addRow and clear replace or extend and
 * which every read method uses; each change fires the matching table event so views repaint.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.ObsFaturamento;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ObservacaoTableModel extends StandardTableModel {

    /**
     * Starts empty; the list given to the constructor goes only to the superclass, so rows appear
     * once addRows or addRow fills this field.
     */
    private List objects = new ArrayList();
    private boolean[] editable = {false};

    public ObservacaoTableModel(List objects) {
        super(objects);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    public int getRowCount() {
        return objects != null ? objects.size() : 0;
    }

    public int getColumnCount() {
        return 1;
    }

    public List getObjects() {
        return objects;
    }

    public Object getObject(int row) {
        return (objects != null) && (!objects.isEmpty()) ? objects.get(row) : null;
    }

    public void clear() {
        objects = new ArrayList();
        fireTableDataChanged();
    }

    public void addRows(List newObjects) {
        addRows(newObjects, false);
    }

    public void addRows(List objects, boolean append) {
        if (objects != null) {
            if (append) {
                this.objects.addAll(objects);
            } else {
                // Without append the caller's list becomes the row list itself, so later changes
                // to it show in the table; a null list keeps the current rows but still fires a
                // change.
                this.objects = objects;
            }
        }
        fireTableDataChanged();
    }

    public void addRow(Object o) {
        objects.add(o);
        fireTableRowsInserted(objects.size() - 1, objects.size() - 1);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        ObsFaturamento s = (ObsFaturamento) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return s.getNome();
        }
        return null;
    }
}
