/*
 * Read-only grid of PedidoComercio rows showing identifier, client, issue date, the user's person
 * name and total, in the index order PedidoComVendaFinanceiraColumnModel uses. Client and user
 * cells fall back to null when the order has none.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira.model;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PedidoComVendaFinanceiraTableModel extends StandardTableModel {

    public PedidoComVendaFinanceiraTableModel(List objects) {
        super(objects);
    }

    /**
     * No cell is editable, matching the empty setValueAt below.
     */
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
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PedidoComercio vo = (PedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getIdentificador();
            }
            case 1: {
                // The client shows as "identifier - name", e.g. identifier 12 with name N gives
                // "12 - N"; an order without client gives null.
                if (vo.getCliente() != null) {
                    return vo.getCliente().getIdentificador() + " - " + vo.getCliente().getNome();
                } else {
                    return null;
                }
            }
            case 2: {
                return vo.getDataEmissao();
            }
            case 3: {
                // Only the user is null-checked; its basic user and person must be present or this
                // chain fails.
                if (vo.getUsuario() != null) {
                    return vo.getUsuario().getUsuarioBasico().getPessoa().getNome();
                } else {
                    return null;
                }
            }
            case 4: {
                return vo.getValorTotal();
            }
            default: {
                return Object.class;
            }
        }
    }

    /**
     * Ignores every value, so nothing typed into the grid reaches the order.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }
}
