/*
 * Read-only table model that lists FGTS assessment period items, giving for each row its period
 * date, total base and total FGTS value.
 */
package mentor.gui.frame.rh.parcelamentofgts.model;

import com.touchcomp.basementor.model.vo.ItemApuracaoVlrFgtsPeriodo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ValoresFgtsPeriodoTableModel extends StandardTableModel {

    public ValoresFgtsPeriodoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
    /**
     * Column classes by index; getColumnClass has no bounds check, so any index above 2 throws
     * ArrayIndexOutOfBoundsException.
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
        // Rows must be ItemApuracaoVlrFgtsPeriodo objects; an index past the end of the list fails
        // in the lookup, before the cast.
        ItemApuracaoVlrFgtsPeriodo vo = (ItemApuracaoVlrFgtsPeriodo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPeriodo();
            case 1:
                return vo.getValorTotalBase();
            case 2:
                return vo.getValorTotalFgts();
            default:
                return null;
        }
    }
}
