/*
 * Turns a list of PlrOrdemMantida objects into a fully editable two-column table, one row per
 * element. Column 0 reads and writes getQuantidade/setQuantidade, and column 1 reads and writes
 * getValor/setValor. setValueAt changes the row's object directly.
 */
package mentor.gui.frame.rh.pagamentoplr.model;

import com.touchcomp.basementor.model.vo.PlrOrdemMantida;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlrOrdemMantidadeTableModel
        extends StandardTableModel {

    public PlrOrdemMantidadeTableModel(List objects) {
        super(objects);
    }
    /**
     * Both columns accept edits. The array length of 2 means a column index of 2 or higher throws
     * ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{true, true};
    /**
     * Both columns report Double, matching the Double casts in setValueAt. A value of any other
     * type throws ClassCastException.
     */
    Class[] types = new Class[]{
        Double.class, Double.class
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
        PlrOrdemMantida vo = (PlrOrdemMantida) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getQuantidade();
            case 1:
                return vo.getValor();
        }
        // This line is reached only when columnIndex is neither 0 nor 1.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        PlrOrdemMantida vo = (PlrOrdemMantida) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // A null aValue passes the cast and is handed to the setter as is.
                vo.setQuantidade((Double) aValue);
                break;
            case 1:
                vo.setValor((Double) aValue);
                break;
        }
    }

}
