/*
 * Shows order situation rows as five table columns, where each row is a HashMap, and writes edits
 * to three of those columns back into the same map. Reads and writes both fetch the row through
 * getObject with the row index, so the map that is shown is the map that gets changed.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with ManutencSitPedColumnModel.
 */
public class ManutencSitPedTableModel extends StandardTableModel {

    public ManutencSitPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return Object.class;
            case 4:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the expected exit date, the situation and the released flag (columns 2 to 4) accept
        // edits. The order and invoice identifiers stay fixed.
        switch (columnIndex) {
            case 2:
            case 3:
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A key that is absent from the row map gives a null cell value.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("ID_PEDIDO");
            case 1:
                return vo.get("ID_NOTA");
            case 2:
                return vo.get("DATA_PREV_SAIDA");
            case 3:
                return vo.get("SITUACAO_PEDIDO");
            case 4:
                return vo.get("LIBERADO");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        // Columns 0 and 1 store nothing, but the update event below is still fired for them.
        switch (columnIndex) {
            case 2:
                vo.put("DATA_PREV_SAIDA", aValue);
                break;
            case 3:
                vo.put("SITUACAO_PEDIDO", aValue);
                break;
            case 4:
                vo.put("LIBERADO", aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
