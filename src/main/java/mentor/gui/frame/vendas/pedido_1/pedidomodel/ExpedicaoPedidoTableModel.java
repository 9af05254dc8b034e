/*
 * Read-only table over Expedicao objects showing order id, customer order number, expedição id,
 * registration date, user name, checked flag and own invoice number. Editability and column
 * classes come from two parallel seven-entry arrays indexed by column, matching getColumnCount.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.Expedicao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ExpedicaoPedidoTableModel extends StandardTableModel{
    
     /**
      * All entries are false, so no cell can be edited; a column index outside 0 to 6 throws
      * ArrayIndexOutOfBoundsException here and in getColumnClass.
      */
     boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false
    };

    Class[] types = new Class[]{
        Long.class, String.class, Long.class, Date.class, String.class, Boolean.class, Integer.class
    };
    
    public ExpedicaoPedidoTableModel(List objects) {
        super(objects);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }    
    
    public Object getValueAt(int rowIndex, int columnIndex){
        Expedicao vo = (Expedicao) getObjects().get(rowIndex);
        switch(columnIndex){
            // Columns 0 and 1 dereference the order directly, so each row must have a pedido set.
            case 0: return vo.getPedido().getIdentificador();
            case 1: return vo.getPedido().getNrPedidoCliente();
            case 2: return vo.getIdentificador();
            case 3: return vo.getDataCadastro();
            case 4:
                if(vo.getUsuario()!= null)
                    return vo.getUsuario().getUsuarioBasico().getPessoa().getNome();                
                else 
                    return "";                
            case 5:                
                // Only a stored value of 1 shows as checked; 0 or any other number shows
                // unchecked.
                if(vo.getConferida().shortValue() == 1)
                    return true;
                else
                    return false;
            case 6:
                // Without a linked invoice this case falls through to default and returns null.
                if(vo.getNotaFiscalPropria() != null){
                    return vo.getNotaFiscalPropria().getNumeroNota();
                }
            default: return null;
        }
    }
}
