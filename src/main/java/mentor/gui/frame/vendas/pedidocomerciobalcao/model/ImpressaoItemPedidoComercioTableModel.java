/*
 * Lists order items for printing, each row a HashMap holding the item under "ITEM" and a print
 * flag under "IMPRIMIR". The first two columns read the item's product and total quantity. Only
 * the third column, the checkbox, can be edited, and an edit is written straight back into the row
 * map that was passed in.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with ImpressaoItemPedidoComercioColumnModel.
 */
public class ImpressaoItemPedidoComercioTableModel extends StandardTableModel {

    public ImpressaoItemPedidoComercioTableModel(List objects) {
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
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 2:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 and 1 call methods on the item, so a row without an "ITEM" entry throws
        // NullPointerException. Column 2 returns null if no flag was ever put.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ((ItemPedidoComercio) vo.get("ITEM")).getProduto();
            case 1:
                return ((ItemPedidoComercio) vo.get("ITEM")).getQuantidadeTotal();
            case 2:
                return vo.get("IMPRIMIR");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.put("IMPRIMIR", aValue);
                break;
        }
        // The update is fired for any column, although only column 2 changes the map.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
