/*
 * Adapts a list of ticket reopening requests to a two-column table whose cells are read from each
 * request on demand and are never editable.
 */
package mentor.gui.frame.framework.aboutmentor.model;

import com.touchcomp.basementor.model.vo.LocalTicketAtSolReab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of the reopening requests of a support ticket: the date asked and the reason.
 */
public class ReabTickAtendTableModel extends StandardTableModel {

    public ReabTickAtendTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must hold a reopening request: a row of another type fails this cast with
        // ClassCastException, and any column past 1 yields null.
        LocalTicketAtSolReab vo = (LocalTicketAtSolReab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataSolicitacao();
            case 1:
                return vo.getDescMotivo();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }
}
