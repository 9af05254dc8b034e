/*
 * Shows commerce order lines for selection. Each row is a map holding the ItemPedidoComercio under
 * "ITEM" and a selection flag under "SELECIONAR". Columns 0 to 2 come from the item's order (id,
 * date and total), and columns 3 and 4 come from the item itself (quantity and value). Column 5,
 * the Boolean flag, is the only editable one.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with ItemPedidoComercioColumnModel.
 */
public class ItemPedidoComercioTableModel extends StandardTableModel {

    public ItemPedidoComercioTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 5 is typed Boolean to pair with the editable selection flag.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 5:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be maps keyed by "ITEM" and "SELECIONAR".
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The order columns give null when the row has no item.
                return vo.get("ITEM") != null ? ((ItemPedidoComercio) vo.get("ITEM")).getPedidoComercio().getIdentificador() : null;
            case 1:
                return vo.get("ITEM") != null ? ((ItemPedidoComercio) vo.get("ITEM")).getPedidoComercio().getDataPedido() : null;
            case 2:
                return vo.get("ITEM") != null ? ((ItemPedidoComercio) vo.get("ITEM")).getPedidoComercio().getValorTotal() : null;
            case 3:
                return ((ItemPedidoComercio) vo.get("ITEM")).getQuantidadeTotal();
            case 4:
                return ((ItemPedidoComercio) vo.get("ITEM")).getValorTotal();
            case 5:
                return vo.get("SELECIONAR");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                // Only the selection flag is stored; edits to any other column are dropped.
                vo.put("SELECIONAR", aValue);
                break;
        }
        // Fired for every column, so the view repaints the cell even when nothing was stored.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
