/*
 * Maps each Pedido row to four read-only cells (identifier, a 1-based position, emission date and
 * total value), with column classes taken from an array indexed by column.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table of the orders split from an order, in the columns of PedidoFilhosColumnModel (0
 * to 3): the sequence is the child's place in the list.
 */
public class PedidoFilhosTableModel extends StandardTableModel {

    /**
     * Read by column index with no bounds check, so its length must match getColumnCount; an index
     * past 3 throws ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{Long.class, Integer.class, Date.class, Double.class};

    public PedidoFilhosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Pedido vo = (Pedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Derived from the row rather than stored on the order: row 0 shows 1, row 2 shows
                // 3, and the numbers shift when rows are removed.
                return rowIndex + 1;
            case 2:
                return vo.getDataEmissao();
            case 3:
                return vo.getValorTotal();
        }
        return null;
    }
}
