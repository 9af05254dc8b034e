/*
 * Adapts a list of QueryMentorControle objects to a table, one object per row, each fetched by row
 * index through getObject. Column 0 shows and edits the query text. Column 1 turns the short
 * executado flag into a Boolean and back. Column 2 has no value and stays read-only.
 */
package mentor.gui.frame.controleinterno.versao.model;

import com.touchcomp.basementor.model.vo.QueryMentorControle;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class QueryTableModel extends StandardTableModel {

    public QueryTableModel(List objects) {
        super(objects);
    }

    /**
     * Giving column 1 the Boolean class lets a Swing JTable draw and edit it as a check box.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        QueryMentorControle q = (QueryMentorControle) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return q.getQuery();
            case 1:
                // Only the value 1 counts as executed, so null, 0 or any other number shows as
                // unchecked.
                return q.getExecutado() != null && q.getExecutado() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        QueryMentorControle q = (QueryMentorControle) getObject(row);
        switch (column) {
            case 0:
                q.setQuery((String) aValue);
                break;
            case 1:
                // Expects the Boolean that the check-box editor supplies, storing true as 1 and
                // false as 0; edits to any other column are ignored.
                q.setExecutado((boolean) aValue ? (short) 1 : (short) 0);
                break;
        }

    }

}
