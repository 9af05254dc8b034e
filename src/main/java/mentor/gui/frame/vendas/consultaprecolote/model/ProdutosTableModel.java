/*
 * Read-only three-column view of HashMap rows, reading the keys IDENTIFICADOR, ORDEM_COMPRA and
 * QUANTIDADE.
 */
package mentor.gui.frame.vendas.consultaprecolote.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with ProdutosColumnModel.
 */
public class ProdutosTableModel extends StandardTableModel {

    public ProdutosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The Long and Double classes assume the maps store those types under IDENTIFICADOR and
        // QUANTIDADE; the renderer is chosen from the declared class.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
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
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Keys are uppercase and must match the code that builds the maps exactly; a
                // missing key yields null, which shows as an empty cell.
                return vo.get("IDENTIFICADOR");
            case 1:
                return vo.get("ORDEM_COMPRA");
            case 2:
                return vo.get("QUANTIDADE");
        }
        return null;
    }
}
