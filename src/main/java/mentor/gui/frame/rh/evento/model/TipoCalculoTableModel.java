/*
 * Table model listing calculation-event types one per row, with a single read-only column holding
 * the text of each type's calculation kind.
 */
package mentor.gui.frame.rh.evento.model;

import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoCalculoTableModel extends StandardTableModel {

    public TipoCalculoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false};
    Class[] types = new Class[]{java.lang.String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TipoCalculoEvento vo = (TipoCalculoEvento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The calculation kind is turned into text with toString, so the column shows
                // whatever that kind's toString returns.
                return vo.getTipoCalculo().toString();
            default:
                return null;
        }
    }

    /**
     * The body is empty, so any value passed in is discarded; since the only column is not
     * editable, the table never stores an edit.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

}
