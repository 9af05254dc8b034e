/*
 * Table model for string-to-number tokens, where column 0 shows each token's key read-only and
 * column 1 shows its numeric value, which can be edited. Rows are fetched directly from the
 * backing list by index, so the row index must lie within that list.
 */
package mentor.gui.frame.rh.evento.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.util.tokens.StringDoubleToken;

public class TokenEventoTableModel extends StandardTableModel {

    public TokenEventoTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 1, the value, is editable.
     */
    boolean[] canEdit = new boolean[]{false, true};
    Class[] types = new Class[]{java.lang.String.class, java.lang.Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        StringDoubleToken vo = (StringDoubleToken) getObjects().get(row);
        switch (column) {
            case 1:
                // A null value leaves the token's previous value unchanged.
                if (aValue != null) {
                    Double aux = (Double) aValue;
                    vo.setValor(aux);
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        StringDoubleToken vo = (StringDoubleToken) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getChave();
            case 1:
                // A token with no value is displayed as 0.0 without writing that zero into the
                // token, so its value stays null until it is edited.
                if (vo.getValor() != null) {
                    return vo.getValor();
                } else {
                    return 0.0;
                }
            default:
                return null;

        }
    }

}
