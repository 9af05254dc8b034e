package mentor.gui.frame.vendas.manutencaositpedidos.ordemservico.model;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with ManConsumoAtivoColumnModel.
 */
public class ManConsumoAtivoTableModel extends StandardTableModel {

    public ManConsumoAtivoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("ID_ATIVO");
            case 1:
                return vo.get("ATIVO");
            case 2:
                return vo.get("DATA");
            case 3:
                return vo.get("CONSUMO");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                vo.put("CONSUMO", aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
