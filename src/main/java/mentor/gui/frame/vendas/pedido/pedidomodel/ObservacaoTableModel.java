/*
 * Shows billing observations (ObsFaturamento) as a one-column read-only table of their names. It
 * keeps its own objects field instead of the superclass list, and row count, lookups and cell
 * values all read it; addRows, addRow and clear change it and then fire table-change events.
 */
package mentor.gui.frame.vendas.pedido.pedidomodel;

import com.touchcomp.basementor.model.vo.ObsFaturamento;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ObservacaoTableModel extends StandardTableModel {

    /**
     * Starts empty; the list given to the constructor goes to the superclass, so rows appear here
     * only after addRows or addRow.
     */
    private List objects = new ArrayList();
    private boolean[] editable = new boolean[]{false};

    public ObservacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public int getRowCount() {
        return (objects != null) ? objects.size() : 0;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public List getObjects() {
        return objects;
    }

    @Override
    public Object getObject(int row) {
        return (objects != null && !objects.isEmpty()) ? objects.get(row) : null;
    }

    @Override
    public void clear() {
        objects = new ArrayList();
        fireTableDataChanged();
    }

    @Override
    public void addRows(List newObjects) {
        addRows(newObjects, false);
    }

    @Override
    public void addRows(List objects, boolean append) {
        if (objects != null) {
            if (append) {
                this.objects.addAll(objects);
            } else {
                this.objects = objects;
            }
        }
        fireTableDataChanged();
    }

    @Override
    public void addRow(Object o) {
        objects.add(o);
        fireTableRowsInserted(objects.size() - 1, objects.size() - 1);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ObsFaturamento s = (ObsFaturamento) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return s.getNome();
        }
        return null;
    }
}
