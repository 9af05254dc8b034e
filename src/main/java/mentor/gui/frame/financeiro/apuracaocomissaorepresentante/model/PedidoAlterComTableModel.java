/*
 * Read-only table model listing orders, one Pedido per row, in seven columns: identifier, order
 * code, status, payment terms, operation nature, issue date and the customer's order number.
 * getValueAt reads each cell straight from the order, and any index outside 0 to 6 yields null.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PedidoAlterComTableModel extends StandardTableModel {

    /**
     * Column classes for getColumnClass, in the same order as the cases in getValueAt; the array's
     * length must stay equal to the count that getColumnCount returns.
     */
    private final Class[] types = new Class[]{Long.class, Object.class, String.class, String.class, String.class, Date.class, Object.class};

    public PedidoAlterComTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Pedido vo = (Pedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigoPedido();
            case 2:
                return vo.getSituacaoPedido();
            case 3:
                return vo.getCondicoesPagamento();
            case 4:
                return vo.getNaturezaOperacao();
            case 5:
                return vo.getDataEmissao();
            case 6:
                return vo.getNrPedidoCliente();
        }
        return null;
    }
}
