/*
 * Presents each Pedido as six read-only cells: identifier, order code, status, payment terms,
 * operation nature and emission date.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over Pedido rows. Column indexes line up with PedidoColumnModel.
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
        // Columns 2 to 4 hold entity objects declared as Object, so the table's default renderer
        // shows them through their toString.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Object.class;
            case 5:
                return Date.class;
        }
        // An index outside 0 to 5 falls back to Object here and to null in getValueAt rather than
        // throwing.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a Pedido; anything else fails this cast with ClassCastException.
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
        }
        return null;
    }
}
