/*
 * Adapts a list of ComponenteFrete objects to a read-only two-column table. The row index selects
 * the object. Column 0 shows its identificador and column 1 its descricao, typed Long and String
 * through the types array.
 */
package mentor.gui.frame.cadastros.transportes.modelofiscalcte.model;

import com.touchcomp.basementor.model.vo.ComponenteFrete;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CompFreteTableModel extends StandardTableModel {

    public CompFreteTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes every list entry is a ComponenteFrete; any other type throws
        // ClassCastException.
        ComponenteFrete vo = (ComponenteFrete) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            // Column indexes beyond 1 yield a null cell rather than failing.
            default:
                return null;
        }
    }



    /**
     * Both entries are false, so isCellEditable refuses edits in every column.
     */
    boolean[] canEdit = new boolean[]{false, false};

    Class[] types = new Class[]{Long.class, String.class};
}
