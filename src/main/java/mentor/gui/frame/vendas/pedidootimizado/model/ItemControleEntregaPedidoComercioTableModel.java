/*
 * Presents the delivery-control items of a commerce order as six table columns: product id,
 * auxiliary code, name, unit, ordered total quantity and delivered quantity. Each row object is
 * cast to ItemControleEntregaPedidoComercio, and values are read through its order item and that
 * item's product. Only the delivered quantity in column 5 can be edited, and an edit above the
 * ordered total is refused with an error dialog, leaving the row unchanged.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import com.touchcomp.basementor.model.vo.ItemControleEntregaPedidoComercio;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ItemControleEntregaPedidoComercioTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ItemControleEntregaPedidoComercioTableModel.class);

    public ItemControleEntregaPedidoComercioTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column types let the table pick renderers and editors: index 0 is a Long id, and 4 and 5
        // are Double quantities. Any index outside 0 to 5 falls back to Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 5, the delivered quantity, accepts edits, which matches setValueAt acting on
        // that column alone.
        switch (columnIndex) {
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemControleEntregaPedidoComercio vo = (ItemControleEntregaPedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getItemPedidoComercio().getProduto().getIdentificador();
            case 1:
                return vo.getItemPedidoComercio().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getItemPedidoComercio().getProduto().getNome();
            case 3:
                return vo.getItemPedidoComercio().getProduto().getUnidadeMedida();
            case 4:
                // Column 4 shows the item's ordered total, which is the upper bound setValueAt
                // enforces on column 5.
                return vo.getItemPedidoComercio().getQuantidadeTotal();
            case 5:
                return vo.getQuantidadeEntregue();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemControleEntregaPedidoComercio vo = (ItemControleEntregaPedidoComercio) getObject(row);
        Double qtde = null;
        switch (column) {
            case 5:
                qtde = (Double) aValue;
                // Example: with an ordered total of 10.0, entering 12.0 shows the error and
                // returns with the stored value untouched, while 10.0 or 7.5 is saved as the
                // delivered quantity.
                if (qtde > vo.getItemPedidoComercio().getQuantidadeTotal()) {
                    DialogsHelper.showError("A quantidade informada é maior que a quantidade do item!");
                    return;
                } else {
                    vo.setQuantidadeEntregue(qtde);
                    break;
                }                
        }
    }
}
