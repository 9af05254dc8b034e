/*
 * Edits four numeric values of each ItemAnaliseLeite row: start, end, discount and surcharge.
 * getValueAt reads these fields in that column order, and setValueAt writes them back in the same
 * order, firing a cell update so the view refreshes after each edit.
 */
package mentor.gui.frame.mercado.apuracaoleite.model;

import com.touchcomp.basementor.model.vo.ItemAnaliseLeite;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemAnaliseLeite rows. Column indexes line up with ItemAnaliseLeiteColumnModel.
 */
public class ItemAnaliseLeiteTableModel extends StandardTableModel {

    public ItemAnaliseLeiteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Every column is Double, which lets JTable pick its numeric renderer and editor. Any
        // other index falls back to Object.
        switch (columnIndex) {
            case 0:
                return Double.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // All four columns are editable, matching the four cases setValueAt writes.
        switch (columnIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemAnaliseLeite vo = (ItemAnaliseLeite) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getValorInicial();
            case 1:
                return vo.getValorFinal();
            case 2:
                return vo.getValorDesconto();
            case 3:
                return vo.getValorAcrescimo();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemAnaliseLeite vo = (ItemAnaliseLeite) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The cast relies on the editor handing back a Double for a Double column. A null
                // value is stored as null.
                vo.setValorInicial((Double) aValue);
                break;
            case 1:
                vo.setValorFinal((Double) aValue);
                break;
            case 2:
                vo.setValorDesconto((Double) aValue);
                break;
            case 3:
                vo.setValorAcrescimo((Double) aValue);
                break;
        }
        // Fired on every call, even for an index outside 0 to 3 where nothing was written.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
