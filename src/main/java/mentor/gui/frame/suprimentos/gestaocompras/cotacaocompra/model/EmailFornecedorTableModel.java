/*
 * Presents each row, a HashMap, as two columns: the supplier billing unit stored under
 * "unidadeFatFornecedor" and an editable e-mail stored under "email". Edits go back into the same
 * map that backs the row.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with EmailFornecedorColumnModel.
 */
public class EmailFornecedorTableModel extends StandardTableModel {

    public EmailFornecedorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 reports Object, so the unit is shown through its string form; an unknown index
        // also falls back to Object.
        switch (columnIndex) {
            case 0:
                return Object.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the e-mail column accepts edits.
        switch (columnIndex) {
            case 1:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be HashMaps; any other row type fails here with a ClassCastException.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("unidadeFatFornecedor");
            case 1:
                return vo.get("email");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The value is stored as given under "email", replacing any earlier address for
                // that row.
                vo.put("email", aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
