/*
 * Shows rows that are Object arrays pairing an ItemCompFreteEventosTransAgreg at index 0 with a
 * Short flag at index 1. Column 0 shows the freight component's description and is read-only.
 * Column 1 is an editable checkbox: getValueAt maps the Short to a Boolean, and setValueAt writes
 * the choice back into the same array. The row list therefore holds the edited state.
 */
package mentor.gui.frame.cadastros.transportes.transportadoragregado.model;

import com.touchcomp.basementor.model.vo.ItemCompFreteEventosTransAgreg;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemCompFreteEventosTableModel extends StandardTableModel {

    public ItemCompFreteEventosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Object[] vo = (Object[]) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            // Only the flag column accepts edits.
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                // Returning Boolean for column 1 makes a JTable draw that column as a checkbox.
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] vo = (Object[]) getObject(rowIndex);
        ItemCompFreteEventosTransAgreg i = (ItemCompFreteEventosTransAgreg) vo[0];

        switch (columnIndex) {
            case 0:
                // A null description is shown as an empty string rather than null.
                if (i.getComponenteFrete().getDescricao() != null) {
                    return i.getComponenteFrete().getDescricao();
                }
                return "";
            case 1:
                Short a = (Short) vo[1];
                // Only exactly 1 counts as checked; null, 0 or any other value shows unchecked.
                if (a != null && a == 1) {
                    return true;
                }
                return false;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object[] vo = (Object[]) getObject(row);
        ItemCompFreteEventosTransAgreg i = (ItemCompFreteEventosTransAgreg) vo[0];

        switch (column) {
            case 1:
                // Stores 1 for checked and 0 for unchecked, the values getValueAt reads back; the
                // change is written into the row's own array.
                vo[1] = (((boolean) aValue) ? (short) 1 : (short) 0);
                break;
        }
    }
}
