/*
 * Adapts a list of ticket follow-up log entries to a two-column table, one row per entry, with no
 * cell ever editable.
 */
package mentor.gui.frame.framework.aboutmentor.model;

import com.touchcomp.basementor.model.vo.LocalTicketAtendTouchLog;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of the follow-up logs of a support ticket: the consultant and when the step
 * ended.
 */
public class StatusTickAtendLogTableModel extends StandardTableModel {

    public StatusTickAtendLogTableModel(List objects) {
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
        // Cells come from the row's entry each time they are asked for, so a change to an entry
        // appears on the next repaint.
        LocalTicketAtendTouchLog vo = (LocalTicketAtendTouchLog) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getConsultor();
            case 1:
                return vo.getDataFinalizacao();
            default:
                return null;
        }
    }

    /**
     * Values written back are discarded, so the rows always show the entries as loaded.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }
}
