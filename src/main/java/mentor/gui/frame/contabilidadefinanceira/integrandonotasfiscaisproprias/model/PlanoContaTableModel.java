/*
 * Exposes rows that are plain Object arrays as an eight-column grid. Columns 0 to 5 map to the
 * array slot of the same index, but column 6 maps to slot 8 and column 7 to slot 9, so each row
 * needs at least ten elements. Slots 6 and 7 are never read here. Column 4 is the only cell marked
 * editable, and setValueAt writes edits straight into the row array.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlanoContaTableModel extends StandardTableModel {

    /**
     * Only index 4, the Conta Reduzida column, is true, so it is the only cell JTable lets the
     * user edit.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, true, false, false, false};

    public PlanoContaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Long.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Object[] l = (Object[]) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 4:
                // Each write goes to the slot that getValueAt reads for the same column: an edit
                // in column 4 lands in slot 4, and one in column 6 lands in slot 8.
                l[4] = aValue;
                break;
            case 6:
                l[8] = aValue;
                break;
            default:
                break;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] l = (Object[]) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return l[0];

            case 1:
                return l[1];

            case 2:
                return l[2];

            case 3:
                return l[3];

            case 4:
                return l[4];

            case 5:
                return l[5];

            case 6:
                return l[8];

            case 7:
                return l[9];
        }
        return null;
    }

}
