/*
 * Adapts a list of ConfPlanilhaExcelEventosItem objects to a four-column table: a read-only key, a
 * use flag shown as a checkbox, and an editable row number and column number. Reads and edits go
 * straight to the item at the requested row, so an edit changes the listed object itself.
 */
package mentor.gui.frame.cadastros.rh.gestaodepartamentopessoal.eventos.confplanilhaexceleventos.model;

import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventosItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ConfPlanilhaExcelEventosItem rows. Column indexes line up with ConfPlanExcelItemEventoColumnModel.
 */
public class ConfPlanExcelItemEventoTableModel extends StandardTableModel {

    public ConfPlanExcelItemEventoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Boolean.class;
            case 2:
            case 3:
                return Integer.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1:
            case 2:
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfPlanilhaExcelEventosItem vo = (ConfPlanilhaExcelEventosItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getChave();
            case 1:
                // The short flag becomes a Boolean, and only the value 1 gives true, so 0, any
                // other number or null shows an unticked box.
                return Short.valueOf((short) 1).equals(vo.getUtilizar());
            case 2:
                return vo.getLinha();
            case 3:
                return vo.getColuna();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ConfPlanilhaExcelEventosItem vo = (ConfPlanilhaExcelEventosItem) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // Writes back 1 for a ticked box and 0 for anything else, including null.
                vo.setUtilizar(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
            case 2:
                // Relies on the Integer column class so that the editor hands in an Integer;
                // casting null passes and clears the value.
                vo.setLinha((Integer) aValue);
                break;
            case 3:
                vo.setColuna((Integer) aValue);
                break;
        }
        // Fired for every column index, even the read-only key, so the view repaints the cell
        // after any call.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
