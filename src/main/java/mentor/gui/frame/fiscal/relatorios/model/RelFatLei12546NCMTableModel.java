/*
 * Backs an editable two-column table of NCM ranges where each row is a HashMap. Column 0 reads and
 * writes the NCM_INICIAL entry and column 1 the NCM_FINAL entry, so setValueAt puts the edited
 * value into the row's map. Rows that are not HashMaps fail the cast with ClassCastException.
 */
package mentor.gui.frame.fiscal.relatorios.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RelFatLei12546NCMTableModel extends StandardTableModel {

    public RelFatLei12546NCMTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Both columns report Long, so a JTable using its default editors and renderers treats
        // every cell as a Long number.
        return Long.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return h.get("NCM_INICIAL");
            case 1:
                return h.get("NCM_FINAL");
        }
        // Any column index other than 0 or 1 yields null, and a missing map key also gives null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);
        switch (column) {
            case 0:
                h.put("NCM_INICIAL", aValue);
                break;
            case 1:
                h.put("NCM_FINAL", aValue);
                break;
        }
    }
}
