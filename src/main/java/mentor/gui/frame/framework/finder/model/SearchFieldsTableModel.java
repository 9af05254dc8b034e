/*
 * Lists SearchClassField rows with their description in column 0 and their visibleOpt and ativo
 * flags as checkboxes in columns 1 and 2. Only the checkbox columns are editable, and edits are
 * written straight into the row's field object.
 */
package mentor.gui.frame.framework.finder.model;

import com.touchcomp.basementor.model.vo.SearchClassField;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SearchFieldsTableModel extends StandardTableModel {

    public SearchFieldsTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return ((columnIndex == 1) || (columnIndex == 2));
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return String.class;
        } else if (columnIndex == 1) {
            return Boolean.class;
        } else if (columnIndex == 2) {
            return Boolean.class;
        } else{
            return Object.class;
        }
        
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SearchClassField ob = (SearchClassField) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ob.getDescricao();
            case 1:
                // A null flag, or any value other than 1, shows as unchecked.
                return ((ob.getVisibleOpt() != null) && (ob.getVisibleOpt() == 1));
            case 2:
                return ((ob.getAtivo() != null) && (ob.getAtivo() == 1));
            default:
                return super.getValueAt(rowIndex, columnIndex);
        }

    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SearchClassField ob = (SearchClassField) getObject(rowIndex);
        // Column 0 has no case, so writes to it are ignored, in line with isCellEditable.
        switch (columnIndex) {
            case 1:
                // Checked stores 1, and unchecked or null stores 0; ativo takes the same values as
                // a short.
                ob.setVisibleOpt(((aValue != null) && (((boolean) aValue))) ? 1 : 0);
                break;
            case 2:
                ob.setAtivo(((aValue != null) && (((boolean) aValue))) ? (short)1 : (short)0);
                break;
        }
    }

}
