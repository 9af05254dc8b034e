/*
 * Shows commercial orders (PedidoComercio) in a read-only six-column table of identifier,
 * consumption card, status, client, issue date and total value. Every getValueAt call reads these
 * from the order.
 */
package mentor.gui.frame.vendas.pedido.pedidomodel;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over PedidoComercio rows. Column indexes line up with PedidoColumnModel.
 */
public class PedidoTableModel extends StandardTableModel {

    public PedidoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // Columns 1 to 3 are declared as Object because getValueAt passes on the card,
                // status and client values exactly as the getters return them.
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Date.class;
            case 5:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The orders are only displayed, so no cell accepts edits.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a PedidoComercio.
        PedidoComercio vo = (PedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCartaoConsumo();
            case 2:
                return vo.getStatusPedido();
            case 3:
                return vo.getCliente();
            case 4:
                return vo.getDataEmissao();
            case 5:
                return vo.getValorTotal();
        }
        return null;
    }
}
