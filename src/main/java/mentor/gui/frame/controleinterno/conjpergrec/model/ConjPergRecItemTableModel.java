/*
 * Single-column table over ConjPergRecItem rows in which the description can be edited in place;
 * setValueAt writes the edited text straight onto the item.
 */
package mentor.gui.frame.controleinterno.conjpergrec.model;

import com.touchcomp.basementor.model.vo.ConjPergRecItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConjPergRecItemTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class};

    public ConjPergRecItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 0 is the only column, so every cell can be edited.
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConjPergRecItem vo = (ConjPergRecItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ConjPergRecItem vo = (ConjPergRecItem) getObject(row);
        switch (column) {
            case 0:
                // The editor must supply a String; any other value type fails this cast.
                vo.setDescricao((String) aValue);
                break;
            // Other column indices are ignored, and no item is changed for them.
            default:
                break;
        }
    }
}
