/*
 * Table model for releasing orders, one PedidoComercio per row. It reads the id, issue date,
 * client name and total value, plus a blocked flag and a release reason. Only the flag (column 5)
 * and the reason (column 6) can be edited, and edits write straight back to the order and its
 * linked release record.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LibPedidoComTableModel extends StandardTableModel {

    public LibPedidoComTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 5 and 6 are editable and every other column is read-only, matching the two cases
        // handled in setValueAt.
        switch (columnIndex) {
            case 5:
                return true;
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                // Column 2 is typed as String because getValueAt returns the client name there.
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return String.class;
            case 5:
                return Boolean.class;
            case 6:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PedidoComercio vo = (PedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEmissao();
            case 2:
                return vo.getCliente().getNome();
            case 3:
                return vo.getValorTotal();
            case 5:
                // The order counts as blocked only when pedidoBloqueado is exactly 1; null or any
                // other value shows as unchecked.
                return (vo.getPedidoBloqueado() != null) && vo.getPedidoBloqueado().shortValue() == (short) 1;
            case 6:
                // Needs getLiberacaoPedidoComercio to be set on the order; setValueAt relies on
                // the same link.
                return vo.getLiberacaoPedidoComercio().getMotivo();
        }
        // Columns with no case above, such as 4, reach this return.
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        PedidoComercio pedido = (PedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                // The Boolean from the checkbox is stored as short 1 for true and 0 for false, the
                // encoding that getValueAt reads back for column 5.
                pedido.setPedidoBloqueado(((boolean) ((Boolean) aValue)) ? (short) 1 : (short) 0);
                break;
            case 6:
                pedido.getLiberacaoPedidoComercio().setMotivo((String) aValue);
                break;
            default:
                break;
        }
    }
}
