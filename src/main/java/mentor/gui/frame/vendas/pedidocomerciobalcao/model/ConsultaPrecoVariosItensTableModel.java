/*
 * Shows price-lookup rows held as Object arrays in a read-only two-column table. Column 0 reads
 * element 1 of each array and column 1 reads element 2, so element 0 is never displayed.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over Object array rows. Column indexes line up with ConsultaPrecoVariosItensColumnModel.
 */
public class ConsultaPrecoVariosItensTableModel extends StandardTableModel {

    public ConsultaPrecoVariosItensTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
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
        // The cast assumes every row is an Object array of at least three elements. A shorter
        // array throws ArrayIndexOutOfBoundsException, and a row that is not an array throws
        // ClassCastException.
        Object[] vo = (Object[]) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo[1];
            case 1:
                return vo[2];
        }
        return null;
    }
}
