/*
 * Shows PlrFuncao list entries in a two-column table in which only the value column can be edited.
 * Column 0 displays getFuncao().getDescricao(), and column 1 reads and writes
 * getValorPlr/setValorPlr on the row's object.
 */
package mentor.gui.frame.rh.pagamentoplr.model;

import com.touchcomp.basementor.model.vo.PlrFuncao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlrFuncaoTableModel
        extends StandardTableModel {

    public PlrFuncaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 0 is locked, which matches setValueAt having no case for it.
     */
    boolean[] canEdit = new boolean[]{false, true};
    Class[] types = new Class[]{
        String.class, Double.class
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
        PlrFuncao vo = (PlrFuncao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // getFuncao() must be non-null for the row, or this line throws
                // NullPointerException.
                return vo.getFuncao().getDescricao();

            case 1:
                return vo.getValorPlr();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        PlrFuncao vo = (PlrFuncao) getObjects().get(rowIndex);
        // Writes to column 0 or any other index fall through the switch and are ignored. A null
        // aValue passes the Double cast unchanged.
        switch (columnIndex) {
            case 1:
                vo.setValorPlr((Double) aValue);
                break;
        }
    }

}
