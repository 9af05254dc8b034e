/*
 * Shows a list of HashMap rows as a three-column table: CODIGO and DESCRICAO as text, IMPRIMIR as
 * a checkbox. Reads put an empty string or false in place of missing keys, so the table never
 * shows null for these columns. Only the third column can be edited, and an edit is written
 * straight back into that row's map.
 */
package mentor.gui.frame.contabilidadefinanceira.relatorios.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BalancetePatrimonialTableModel extends StandardTableModel {

    public BalancetePatrimonialTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column number and read directly by isCellEditable, so a column index above 2
     * throws ArrayIndexOutOfBoundsException there.
     */
    private boolean[] editable = {false, false, true};

    public int getColumnCount() {
        return 3;
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a HashMap. A null or absent value comes back as "" for columns 0 and 1
        // and as false for column 2, matching the classes given by getColumnClass.
        HashMap map = (HashMap) getObjects().get(rowIndex);
        if (columnIndex == 0) {
            if (map.get("CODIGO") != null) {
                return map.get("CODIGO");
            } else {
                return "";
            }
        } else if (columnIndex == 1) {
            if (map.get("DESCRICAO") != null) {
                return map.get("DESCRICAO");
            } else {
                return "";
            }
        } else if (columnIndex == 2) {
            if (map.get("IMPRIMIR") != null) {
                return map.get("IMPRIMIR");
            } else {
                return false;
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The entry is replaced in the row's own map, so the change shows in the list given to the
        // constructor. The casts match getColumnClass, so a value of another type throws
        // ClassCastException.
        HashMap map = (HashMap) getObjects().get(rowIndex);
        if (columnIndex == 0) {
            map.put("CODIGO", (String) aValue);
        } else if (columnIndex == 1) {
            map.put("DESCRICAO", (String) aValue);
        } else if (columnIndex == 2) {
            map.put("IMPRIMIR", (Boolean) aValue);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }
}
