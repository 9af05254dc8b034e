/*
 * Shows a list of Map.Entry rows as a two-column grid, with the key in column 0 and the value in
 * column 1. Only the value column is editable, and an edit is written straight into the entry with
 * setValue. If the entries come from a map's entrySet, that write reaches the map itself. Any row
 * that is not a Map.Entry fails the cast when read or edited.
 */
package mentor.gui.frame.dadosbasicos.servidoremail.model;

import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

public class ServidorEmailPropsTableModel extends StandardTableModel {

    public ServidorEmailPropsTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column number, so it must have one flag per column counted by getColumnCount; an
     * index of 2 or more throws ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{
        false, true
    };

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Map.Entry entry = (Map.Entry) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return entry.getKey();
            case 1:
                return entry.getValue();
        }
        // Columns past 1 show nothing.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Map.Entry entry = (Map.Entry) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Writes to the key column are ignored, which keeps keys fixed even if
                // isCellEditable is bypassed.
                break;
            case 1:
                entry.setValue(aValue);
                break;
        }
    }
}
