/*
 * Shows the other costs of an item, one per row. Description, quantity and value can be typed;
 * identifier and reference date are display only. setValueAt casts the value to the column's
 * declared class, String or Double, stores it on the row and fires a cell update.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import com.touchcomp.basementor.model.vo.ItemComProdOutrosCustos;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemComProdOutrosCustos rows. Column indexes line up with OutrosCustosItemComProdColumnModel.
 */
public class OutrosCustosItemComProdTableModel extends StandardTableModel {

    public OutrosCustosItemComProdTableModel(List objects) {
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
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 1, 3 and 4 fall through to the same true result.
        switch (columnIndex) {
            case 1:
            case 3:
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemComProdOutrosCustos vo = (ItemComProdOutrosCustos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getDataReferencia();
            case 3:
                return vo.getQuantidade();
            case 4:
                return vo.getValor();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemComProdOutrosCustos vo = (ItemComProdOutrosCustos) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // A value that is not a String here, or not a Double in the two numeric columns,
                // fails the cast.
                vo.setDescricao((String) aValue);
                break;
            case 3:
                vo.setQuantidade((Double) aValue);
                break;
            case 4:
                vo.setValor((Double) aValue);
                break;
        }
        // The update is fired for any column, even the read-only ones, where nothing was stored.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
