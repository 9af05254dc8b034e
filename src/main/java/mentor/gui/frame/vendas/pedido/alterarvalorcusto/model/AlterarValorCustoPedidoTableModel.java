/*
 * Lists order items for a cost change. Each row is a HashMap holding the ItemPedido under
 * ITEM_PEDIDO and the new cost under VALOR_CUSTO_NOVO. The item number, product and current cost
 * are read from the item. Only the new-cost column is editable, and an edit is stored in the map,
 * so the item's own cost is left as it is.
 */
package mentor.gui.frame.vendas.pedido.alterarvalorcusto.model;

import com.touchcomp.basementor.model.vo.ItemPedido;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with AlterarValorCustoPedidoColumnModel.
 */
public class AlterarValorCustoPedidoTableModel extends StandardTableModel {

    public AlterarValorCustoPedidoTableModel(List objects) {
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
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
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
                return ((ItemPedido) vo.get("ITEM_PEDIDO")).getNumeroItem();
            case 1:
                // The product identifier and name give null when the row has no item under
                // ITEM_PEDIDO.
                return vo.get("ITEM_PEDIDO") != null ? ((ItemPedido) vo.get("ITEM_PEDIDO")).getProduto().getIdentificador() : null;
            case 2:
                return vo.get("ITEM_PEDIDO") != null ? ((ItemPedido) vo.get("ITEM_PEDIDO")).getProduto().getNome() : null;
            case 3:
                return ((ItemPedido) vo.get("ITEM_PEDIDO")).getValorCusto();
            case 4:
                return vo.get("VALOR_CUSTO_NOVO");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // The new value is stored only in the row map under VALOR_CUSTO_NOVO. A write to
                // any other column changes nothing but still fires a cell update.
                vo.put("VALOR_CUSTO_NOVO", aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
