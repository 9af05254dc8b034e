/*
 * Table model that lists a report revision's orderings (DocRelOrdenacao): identifier, description
 * and the fixed flag. The description and the flag can be edited.
 */
package mentor.gui.frame.framework.docrelatorios.model;

import com.touchcomp.basementor.model.vo.DocRelOrdenacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the orderings (DocRelOrdenacao) of a report revision; "Fixa" shows the stored 1/0 flag as a check box.
 */
public class OrdenacaoTableModel extends StandardTableModel {

    public OrdenacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1 || columnIndex == 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                // Boolean makes the table draw and edit this cell as a check box.
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocRelOrdenacao vo = (DocRelOrdenacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                // Only a stored 1 shows checked; null, 0 or any other number, such as 2, shows
                // unchecked.
                return vo.getFixa() != null && vo.getFixa() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        DocRelOrdenacao vo = (DocRelOrdenacao) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 2:
                // Writes back only 1 or 0: a tick stores 1, and anything other than Boolean.TRUE,
                // null included, stores 0. So a stored 2, shown unchecked, becomes 1 at the first
                // click.
                vo.setFixa(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }
}
