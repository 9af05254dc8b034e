/*
 * Shows PlrCentroCusto list entries as a two-column table. The code and the name both come from
 * the object returned by each row's getCentroCusto(). Both canEdit flags are false and setValueAt
 * is not overridden, so every cell reports itself as not editable.
 */
package mentor.gui.frame.rh.pagamentoplr.model;

import com.touchcomp.basementor.model.vo.PlrCentroCusto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlrCentroCustoTableModel
        extends StandardTableModel {

    public PlrCentroCustoTableModel(List objects) {
        super(objects);
    }

    /**
     * Both entries are false, so the table never opens an editor on these cells.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{
        String.class, String.class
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
        // getCentroCusto() must be non-null for each row, or reading either column throws
        // NullPointerException.
        PlrCentroCusto vo = (PlrCentroCusto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCentroCusto().getCodigo();
            case 1:
                return vo.getCentroCusto().getNome();
        }
        return null;
    }

}
