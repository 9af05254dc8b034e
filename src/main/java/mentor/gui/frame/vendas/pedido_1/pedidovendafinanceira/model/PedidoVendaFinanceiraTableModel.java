/*
 * Shows Pedido objects as read-only rows of six columns, turning the client and salesperson links
 * into display text and returning empty text when a link is missing.
 */
package mentor.gui.frame.vendas.pedido_1.pedidovendafinanceira.model;

import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PedidoVendaFinanceiraTableModel extends StandardTableModel {

    public PedidoVendaFinanceiraTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, which matches the empty setValueAt below.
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
                // Date lets a standard JTable show the issue date with its default date renderer.
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
        }

        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Pedido vo = (Pedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The client shows as identifier, a hyphen and the person's name, e.g. "42 -
                // name"; with no billing unit or no client the cell is empty text rather than
                // null.
                if (vo.getUnidadeFatCliente() != null && vo.getUnidadeFatCliente().getCliente() != null)
                    return vo.getUnidadeFatCliente().getCliente().getIdentificador() + " - " + vo.getUnidadeFatCliente().getCliente().getPessoa().getNome();
                return "";
            case 2:
                return vo.getDataEmissao();
            case 3:
                // The salesperson is the representative's person name, or empty text when the
                // order has no representative.
                if (vo.getRepresentante() != null)
                    return vo.getRepresentante().getPessoa().getNome();
                return "";
            case 4:
                return vo.getSituacaoPedido();
            case 5:
                return vo.getValorTotal();
        }

        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

    }
}
