/*
 * Shows product price lookups as HashMap rows in a read-only table, with the product under
 * "PRODUTO", its price under "VALOR" and its stock under "ESTOQUE", one column each.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with ConsultaPrecoVariosItensColumnModel.
 */
public class ConsultaPrecoVariosItensTableModel extends StandardTableModel {

    public ConsultaPrecoVariosItensTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Object.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A key missing from a row yields null for that cell. A row that is not a HashMap throws
        // ClassCastException.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("PRODUTO");
            case 1:
                return vo.get("VALOR");
            case 2:
                return vo.get("ESTOQUE");
        }
        return null;
    }
}
