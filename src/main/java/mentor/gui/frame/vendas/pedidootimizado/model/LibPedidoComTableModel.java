/*
 * Backs the order-release grid with one PedidoComercio per row. It reads the order id, issue date,
 * client name and total value, and exposes the blocked flag and the release reason as the two
 * editable columns, 5 and 6. The blocked flag is stored on the order as a short and is converted
 * to and from Boolean here.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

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
            case 0: return Long.class;
            case 1: return Date.class;
            case 2: return String.class;
            case 3: return Double.class;
            case 4: return String.class;
            case 5: return Boolean.class;
            case 6: return String.class;
            default: return Object.class;        
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PedidoComercio vo = (PedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return vo.getIdentificador();
            case 1: return vo.getDataEmissao();
            case 2: return vo.getCliente().getNome();
            case 3: return vo.getValorTotal();
            // A null flag, or any value other than 1, reads as unblocked. For example, both 0 and
            // 2 show as false.
            case 5: return vo.getPedidoBloqueado() != null && vo.getPedidoBloqueado().shortValue() == 1;
            // The reason is kept on the order's linked LiberacaoPedidoComercio, so reading and
            // writing column 6 both go through that object.
            case 6: return vo.getLiberacaoPedidoComercio().getMotivo();
            default: return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        PedidoComercio pedido = (PedidoComercio) getObject(rowIndex);
        switch(columnIndex){
            // Writes 1 for checked and 0 for unchecked, which mirrors the check in getValueAt.
            case 5: pedido.setPedidoBloqueado( ((Boolean) aValue).booleanValue() ? (short) 1 : (short) 0); break;
            case 6: pedido.getLiberacaoPedidoComercio().setMotivo( (String) aValue); break;
        }
    }
    
    
    
}
