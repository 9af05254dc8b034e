/*
 * Presents each delivery-control item of a commerce order as an eight-column row whose indexes
 * match ItemControleEntregaPedidoComercioColumnModel. Product fields are read through the row's
 * order item, and the cancelled flag is derived from a numeric field. Only the quantity-to-deliver
 * cell is editable. The remaining balance is fetched from the delivery-control service the first
 * time its cell is read, then cached on the row object. setValueAt checks each typed quantity
 * against that cached balance, so the balance cell must have been read before an edit is
 * committed.
 */
package mentor.gui.frame.vendas.controleentregapedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemControleEntregaPedidoComercio;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ItemControleEntregaPedidoComercioTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ItemControleEntregaPedidoComercioTableModel.class);

    public ItemControleEntregaPedidoComercioTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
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
            case 6:
                return Double.class;
            case 7:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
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
                return vo.getItemPedidoComercio().getQuantidadeTotal();
            case 5:
                // The service is called once per row: the result is stored on the row object, and
                // later paints reuse it.
                if (vo.getSaldoEstoqueItem() == null) {
                    vo.setSaldoEstoqueItem(getSaldoEstoqueItem(vo));
                }
                return vo.getSaldoEstoqueItem();
            case 6:
                return vo.getQuantidadeEntregue();
            case 7:
                // Only the value 1 counts as cancelled; any other value shows as not cancelled.
                if (vo.getItemPedidoComercio().getItemCancelado() == 1) {
                    return true;
                }
                return false;
        }
        // Indexes outside 0–7 render as an empty cell.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemControleEntregaPedidoComercio vo = (ItemControleEntregaPedidoComercio) getObject(row);
        switch (column) {
            case 6:
                Double qtde = (Double) aValue;
                Double saldo = vo.getSaldoEstoqueItem();
                // A row that is already saved (identifier above zero) gets its own current
                // quantity added back to the limit. Example: balance 4 and a saved quantity of 3
                // give a limit of 7, so typing 7 is accepted and 8 is refused.
                if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                    saldo += vo.getQuantidadeEntregue();
                }
                // A refused value leaves the previous quantity in place; the only feedback is the
                // error dialog.
                if (qtde <= saldo) {
                    vo.setQuantidadeEntregue((Double) aValue);
                } else {
                    DialogsHelper.showError("A quantidade informada é maior que a quantidade restante para entrega do Item!");
                }
                break;
        }
    }

    /**
     * Returns the total quantity minus the quantity already delivered for the order item. If the
     * service call fails, no balance is returned (0), so nothing more than the row's own saved
     * quantity can be delivered; the screen has shown the service's error when it loaded the rows.
     */
    private Double getSaldoEstoqueItem(ItemControleEntregaPedidoComercio vo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("itemPedidoComercio", vo.getItemPedidoComercio());
            Double qtdeEntregue = (Double) ServiceFactory.getServiceControleEntregaPedidoComercio().execute(r, "getQtdeEntregueItemPedidoComercio");
            return (vo.getItemPedidoComercio().getQuantidadeTotal() - qtdeEntregue);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            return 0.0;
        }
    }
}
