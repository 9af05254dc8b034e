/*
 * Read-only table model that shows one Pedido per row, in the eight columns laid out by
 * PedidoUnificadoColumnModel: identifiers, customer, dates, total and commission. getValueAt reads
 * each cell straight from the row's Pedido, except the total, which goes through a cache held by
 * this model and keyed by order identifier.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.model;

import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PedidoUnificadoTableModel extends StandardTableModel {

    /**
     * Maps an order identifier to the total that was read the first time that order's total cell
     * was shown.
     */
    private HashMap valores = new HashMap<>();

    public PedidoUnificadoTableModel(List objects) {
        super(objects);
        valores = new HashMap<>();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Pedido vo = (Pedido) getObject(rowIndex);
        // Indices match getColumnClass and the column model; any index outside 0 to 7 gives null.
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNrPedidoCliente();
            case 2:
                return vo.getUnidadeFatCliente().getCliente().getIdentificador();
            case 3:
                return vo.getUnidadeFatCliente().getCliente().getPessoa().getNome();
            case 4:
                return vo.getDataEmissao();
            case 5:
                return vo.getDataPrevisaoSaida();
            case 6:
                return getValorTotal(vo);
            case 7:
                return vo.getPercComissao();
        }
        return null;
    }

    /**
     * Returns the cached total when there is one; otherwise it stores the order's current total
     * and returns it. Once an order's total is cached, later changes to that Pedido's total do not
     * show. A null total is stored as null, so it misses the cache and is read again on every
     * call.
     */
    private Double getValorTotal(Pedido vo) {
        if (valores == null || valores.get(vo.getIdentificador()) == null) {
            valores.put(vo.getIdentificador(), vo.getValorTotal());

            return vo.getValorTotal();
        }

        return (Double) valores.get(vo.getIdentificador());
    }
}
