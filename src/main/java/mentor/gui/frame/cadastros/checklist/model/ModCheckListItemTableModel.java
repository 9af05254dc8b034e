/*
 * Adapts a list of ModeloCheckListItem objects to a five-column table: getValueAt reads each row's
 * object and turns its short flags into booleans, and setValueAt writes edits back onto that same
 * object, turning booleans into 1 or 0. Column classes match those values, Long, String, String,
 * Boolean, Boolean, so a JTable shows check boxes for the last two. Every column except the
 * identifier is editable.
 */
package mentor.gui.frame.cadastros.checklist.model;

import com.touchcomp.basementor.model.vo.ModeloCheckListItem;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ModCheckListItemTableModel extends StandardTableModel {

    public ModCheckListItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Reports five columns, so indexes 3 and 4 (Ativo, Avaliativo) are reached through
        // this count, as the other switches expect.
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 0, the identifier, falls through to false, so it stays read-only; any index
        // outside 1 to 4 is read-only too.
        switch (columnIndex) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ModeloCheckListItem vo = (ModeloCheckListItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getObservacao();
            case 3:
                // Only a stored 1 shows as checked; 0 or any other value shows unchecked, and
                // getAtivo must not return null here.
                return vo.getAtivo().shortValue() == 1;
            case 4:
                return ToolMethods.isAffirmative(vo.getItemAvaliativo());
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ModeloCheckListItem vo = (ModeloCheckListItem) getObject(row);

        // Column 0 has no case, so the identifier is never written from the grid.
        switch (column) {
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 2:
                vo.setObservacao((String) aValue);
                break;
            case 3:
                Boolean b = (Boolean) aValue;
                // A null or false cell value stores 0 and true stores 1, the same encoding
                // getValueAt reads back.
                vo.setAtivo((b != null && b) ? (short) 1 : (short) 0);
                break;
            case 4:
                Boolean b2 = (Boolean) aValue;
                vo.setItemAvaliativo((b2 != null && b2) ? (short) 1 : (short) 0);
                break;
        }
    }
}
