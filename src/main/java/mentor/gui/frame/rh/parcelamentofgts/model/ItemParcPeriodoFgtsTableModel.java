/*
 * Read-only table model that shows a list of FGTS instalment period items, one row each, giving
 * the period date, the FGTS base and the FGTS value; every cell refuses edits.
 */
package mentor.gui.frame.rh.parcelamentofgts.model;

import com.touchcomp.basementor.model.vo.ItemParcelamentoFgtsPeriodo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemParcPeriodoFgtsTableModel extends StandardTableModel {

    public ItemParcPeriodoFgtsTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
    /**
     * Column classes by index, in the same order as getValueAt; getColumnClass does no bounds
     * check, so any index above 2 throws ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{
        Date.class, Double.class, Double.class
    };

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be an ItemParcelamentoFgtsPeriodo, or this cast throws
        // ClassCastException.
        ItemParcelamentoFgtsPeriodo vo = (ItemParcelamentoFgtsPeriodo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPeriodo();
            case 1:
                return vo.getBaseFgts();
            case 2:
                return vo.getValorFgts();
            default:
                return null;
        }
    }
}
