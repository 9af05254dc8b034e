/*
 * Shows the items of a PedidoComercio in the nine-column change grid and writes edits back into
 * each ItemPedidoComercio row object. Short flags are shown as Boolean checkboxes and converted
 * back to 1 or 0 on edit. Editing the cancel checkbox also sets or clears the cancelling user and
 * the reason.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.model;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

public class ItemPedidoComAlterTableModel extends StandardTableModel {

    public ItemPedidoComAlterTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the cancel checkbox is always editable. Motivo opens only while the row's cancel
        // flag is 1, so a reason can only be typed after checking Cancelar. Every other column,
        // including Mov. Estoque, is read-only in the grid.
        ItemPedidoComercio vo = (ItemPedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                return true;
            case 6:
                return vo.getItemCancelado() != null && vo.getItemCancelado().shortValue() == (short) 1;
            case 7:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class; // Item
            case 1:
                return Double.class; // quantidade
            case 2:
                return Double.class; // Valor Total
            case 3:
                return Double.class; // Perc. Comissão
            case 4:
                return Double.class; // Valor Comissão
            case 5:
                return Boolean.class; // Cancelado
            case 6:
                return String.class; // Motivo
            case 7:
                return Boolean.class; // Movimenta Estoque
            case 8:
                return Date.class; // Data de Movimentação
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPedidoComercio vo = (ItemPedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador() + " - " + vo.getProduto().getNome();
            case 1:
                return vo.getQuantidadeTotal();
            case 2:
                return vo.getValorTotal();
            case 3:
                return vo.getPercComissao();
            case 4:
                return vo.getValorComissao();
            case 5:
                // Only the stored value 1 displays as checked; null, 0 or any other value shows
                // unchecked.
                return vo.getItemCancelado() != null && vo.getItemCancelado().shortValue() == (short) 1;
            case 6:
                return vo.getMotivoCancelamento();
            case 7:
                return vo.getMovimentarEstoque() != null && vo.getMovimentarEstoque().shortValue() == (short) 1;
            case 8:
                return vo.getDataMovimentacao();
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemPedidoComercio vo = (ItemPedidoComercio) getObject(row);
        switch (column) {
            case 5:
                // Null or false stores 0. Checking records the logged-in user from StaticObjects.
                // Unchecking clears both the user and the reason, so a reason typed earlier is
                // lost.
                vo.setItemCancelado((aValue != null && (Boolean) aValue) ? (short) 1 : (short) 0);
                if (vo.getItemCancelado() == (short) 1) {
                    vo.setUsuarioCancelamento(StaticObjects.getUsuario());
                } else {
                    vo.setUsuarioCancelamento(null);
                    vo.setMotivoCancelamento(null);
                }
                break;
            case 6:
                vo.setMotivoCancelamento((String) aValue);
                break;
            case 7:
                // Unlike column 5, a null value is not mapped to 0 here; unboxing a null Boolean
                // throws NullPointerException.
                vo.setMovimentarEstoque(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
        }

    }

}
