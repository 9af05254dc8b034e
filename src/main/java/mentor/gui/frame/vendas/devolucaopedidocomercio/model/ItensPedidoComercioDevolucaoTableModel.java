/*
 * Shows order items selected for return. Each row is a HashMap that holds the ItemPedidoComercio
 * under "ITEM_PEDIDO_COMERCIO" and the quantity to return under "QTDE_DEVOLVER". The columns show
 * the product, order totals, a remaining balance and the return quantity, and only the return
 * quantity can be edited. The balance is the item's total quantity minus the amount the return
 * service reports as already returned. It is computed once per item, cached in a map the model
 * keeps, and each edit of the return quantity is checked against it.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ItensPedidoComercioDevolucaoTableModel extends StandardTableModel {

    /**
     * Cache of balances keyed by ItemPedidoComercio, created lazily by getSaldo. Entries are never
     * removed, so a balance stays fixed after it is first read.
     */
    private HashMap hash;
    private static final TLogger logger = TLogger.get(ItensPedidoComercioDevolucaoTableModel.class);

    public ItensPedidoComercioDevolucaoTableModel(List objects) {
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
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        ItemPedidoComercio vo = (ItemPedidoComercio) h.get("ITEM_PEDIDO_COMERCIO");
        // When the map has no return quantity yet, column 5 shows null.
        Double qtdeDevolver = (Double) h.get("QTDE_DEVOLVER");
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                return vo.getValorTotal();
            case 3:
                return vo.getQuantidadeTotal();
            case 4:
                // Calls the service only the first time an item is read; later reads use the
                // cache.
                return getSaldo(vo);
            case 5:
                return qtdeDevolver;
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            return false;
        }
        if (columnIndex == 1) {
            return false;
        }
        if (columnIndex == 2) {
            return false;
        }
        if (columnIndex == 3) {
            return false;
        }
        if (columnIndex == 4) {
            return false;
        }
        if (columnIndex == 5) {
            // Only the return quantity is editable, which matches the single case handled in
            // setValueAt.
            return true;
        }
        return false;

    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        ItemPedidoComercio vo = (ItemPedidoComercio) h.get("ITEM_PEDIDO_COMERCIO");
        // The new value is taken to be a Double; a null value skips the balance comparison.
        Double qtdeDevolver = (Double) aValue;
        switch (columnIndex) {
            case 5:
                // The check runs only when both the item and the value are present. With a balance
                // of 4.0, entering 5.0 shows an error and keeps the old quantity, while 4.0 is
                // stored.
                if (vo != null && qtdeDevolver != null && qtdeDevolver > getSaldo(vo)) {
                    DialogsHelper.showError("A quantidade a ser devolvida não pode ser maior que a quantidade do pedido de venda!");
                    break;
                }
                h.put("QTDE_DEVOLVER", qtdeDevolver);
                break;
        }
    }

    /**
     * Looks the item up in the cache first. On a miss it asks the return service, through a
     * request context carrying the item, for the quantity already returned, then caches and
     * returns the balance. For example, a total of 10.0 with 3.5 already returned gives 6.5. Cache
     * hits depend on ItemPedidoComercio's equals and hashCode.
     */
    private Double getSaldo(ItemPedidoComercio vo) {
        if (hash == null) {
            hash = new HashMap();
        }
        if (hash.get(vo) != null) {
            return (Double) hash.get(vo);
        }
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("itemPedidoComercio", vo);
        try {
            Double qtdeDevolvida = (Double) CoreServiceFactory.getServiceDevolucaoPedComercio().execute(r, "qtdeItemPedComercioDevolvido");
            // Rounding to six decimals keeps the balance free of floating-point leftovers before
            // it is compared with the quantity the user enters.
            Double saldo = ToolFormatter.arrredondarNumero(vo.getQuantidadeTotal() - qtdeDevolvida, 6);
            hash.put(vo, saldo);
            return saldo;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            // On service failure 0 is returned and cached, so later calls do not ask the service
            // again.
            hash.put(vo, (double) 0);
            return (double) 0;
        }
    }
}
