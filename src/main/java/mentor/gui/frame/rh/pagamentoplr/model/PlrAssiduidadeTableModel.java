/*
 * Turns a list of PlrAssiduidade objects into a two-column editable table where each row is one
 * list element. Column 0 maps to getQuantidade/setQuantidade and column 1 to getValor/setValor.
 * Edits are written straight onto the row's object.
 */
package mentor.gui.frame.rh.pagamentoplr.model;

import com.touchcomp.basementor.model.vo.PlrAssiduidade;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlrAssiduidadeTableModel
        extends StandardTableModel {

    public PlrAssiduidadeTableModel(List objects) {
        super(objects);
    }
    /**
     * The array is indexed by column, and both entries are true. Any column index of 2 or higher
     * throws ArrayIndexOutOfBoundsException, both here and in types.
     */
    boolean[] canEdit = new boolean[]{true, true};
    /**
     * Both columns report Double. setValueAt casts incoming values to Double, so any other type
     * throws ClassCastException.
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
        PlrAssiduidade vo = (PlrAssiduidade) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getQuantidade();
            case 1:
                return vo.getValor();
        }
        // This line is reached only for a column index other than 0 or 1.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        PlrAssiduidade vo = (PlrAssiduidade) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // A null aValue passes the cast and reaches the setter unchanged.
                vo.setQuantidade((Double) aValue);
                break;
            case 1:
                vo.setValor((Double) aValue);
                break;
        }
    }

}
