/*
 * Table model that lists a report revision's groups (DocRelGroups) in five columns: identifier,
 * sequence number, sequence key, key and description. Every column except the identifier is edited
 * in place and written straight into the group object of that row.
 */
package mentor.gui.frame.framework.docrelatorios.model;

import com.touchcomp.basementor.model.vo.DocRelGroups;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the groups (DocRelGroups) of a report revision; all but the identifier are edited in place.
 */
public class GroupTableModel extends StandardTableModel {

    public GroupTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 0, the identifier, is read-only; setValueAt also skips it and any unknown index.
        return columnIndex == 1 || columnIndex == 2 || columnIndex == 3 || columnIndex == 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // Short, so that JTable's default number editor builds a Short from the typed
                // text, which the cast in setValueAt needs.
                return Short.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocRelGroups vo = (DocRelGroups) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNrSequencial();
            case 2:
                return vo.getChaveSequencial();
            case 3:
                return vo.getChave();
            case 4:
                return vo.getDescricao();
            default:
                // Unknown indexes read as null, which matches the Object column class reported for
                // them.
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        DocRelGroups vo = (DocRelGroups) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // Throws ClassCastException if the editor hands back anything other than a Short,
                // such as an Integer.
                vo.setNrSequencial((Short) aValue);
                break;
            case 2:
                vo.setChaveSequencial((String) aValue);
                break;
            case 3:
                vo.setChave((String) aValue);
                break;
            case 4:
                vo.setDescricao((String) aValue);
                break;
            default:
                break;
        }
    }
}
