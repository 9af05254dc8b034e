/*
 * Shows each ItemApVlrFgtsColaborador as a read-only row of three cells: the item itself, its base
 * and its FGTS value. Every column is typed Object, so each cell is shown through its value's own
 * string form.
 */
package mentor.gui.frame.rh.parcelamentofgts.model;

import com.touchcomp.basementor.model.vo.ItemApVlrFgtsColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ValoresFgtsColaboradorTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Object.class, Object.class};

    public ValoresFgtsColaboradorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemApVlrFgtsColaborador vo = (ItemApVlrFgtsColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The item itself fills column 0, so the first cell shows whatever the item's
                // string form renders.
                return vo;
            case 1:
                return vo.getBase();
            case 2:
                return vo.getValorFgts();
        }
        return null;
    }
}
