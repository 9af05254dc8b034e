/*
 * Adapts a list of ModeloCheckListItemOpcao objects to a four-column table of identifier,
 * description, reference value and observation. getValueAt reads each cell from the object at the
 * row index. setValueAt writes the three editable columns back into that same object, so edits
 * change the listed objects directly.
 */
package mentor.gui.frame.cadastros.checklist.model;

import com.touchcomp.basementor.model.vo.ModeloCheckListItemOpcao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ModeloCheckListItemOpcao rows. Column indexes line up with ModCheckListItemOpColumnModel.
 */
public class ModCheckListItemOpTableModel extends StandardTableModel {

    public ModCheckListItemOpTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // These classes must match what getValueAt returns and setValueAt casts. For example,
        // column 2 holds a Double, so the editor's value is cast to Double. Any index outside 0 to
        // 3 reports Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 0, the identifier, is read-only. Any index outside 1 to 3 falls through to
        // false.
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
        ModeloCheckListItemOpcao vo = (ModeloCheckListItemOpcao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getValorReferencia();
            case 3:
                return vo.getObservacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ModeloCheckListItemOpcao vo = (ModeloCheckListItemOpcao) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 2:
                // aValue must be a Double or null, or the cast throws ClassCastException.
                vo.setValorReferencia((Double) aValue);
                break;
            case 3:
                vo.setObservacao((String) aValue);
                break;
        }
        // Fires after the write so listeners repaint the cell. It fires even for an index that
        // matched no case.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
