package mentor.gui.frame.fiscal.notafiscal.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with EscolherItemTercColumnModel.
 */
public class EscolherItemTercTableModel extends StandardTableModel {

    public EscolherItemTercTableModel(List objects) {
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
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Double.class;
            case 4:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("idItem");
            case 1:
                return vo.get("produto");
            case 2:
                return vo.get("grade");
            case 3:
                return vo.get("quantidade");
            case 4:
                return vo.get("selecionar");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                vo.put("selecionar", aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
