/*
 * Adapts a list of ticket forecast entries to a three-column table that never accepts edits; each
 * cell is read from its entry when the table asks for it, so the table shows whatever the entries
 * hold when it repaints.
 */
package mentor.gui.frame.framework.aboutmentor.model;

import com.touchcomp.basementor.model.vo.LocalTicketAtendTouchPrev;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of the forecast changes of a support ticket: date, reason and further
 * information.
 */
public class PrevTickAtendTableModel extends StandardTableModel {

    public PrevTickAtendTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is typed as Date so the table can render it as a date; the reason and
        // information columns are plain text.
        return columnIndex == 0 ? Date.class : String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LocalTicketAtendTouchPrev vo = (LocalTicketAtendTouchPrev) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataPrevisao();
            case 1:
                return vo.getMotivo();
            case 2:
                return vo.getInformacoesAdicionais();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }
}
