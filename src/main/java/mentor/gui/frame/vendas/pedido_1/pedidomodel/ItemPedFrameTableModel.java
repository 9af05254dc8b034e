/*
 * Exposes ItemPedido objects as table rows with ten columns whose indices match
 * ItemPedFrameColumnModel. getValueAt reads each cell from the item, choosing between product data
 * and the item's own text for the code and name columns and deriving volume in getVolume;
 * setValueAt writes back only the two editable columns, sequence number and item number.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoEmbalagemProduto;

import java.util.Iterator;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPedFrameTableModel extends StandardTableModel {

    public ItemPedFrameTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Unknown column indices return null rather than a class.
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the sequence number and item number columns accept edits, and setValueAt handles
        // exactly those two.
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPedido vo = (ItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrSequencial();
            case 1:
                return vo.getNrItemPedido();
            case 2:
                if (vo.getProduto() != null)
                    return vo.getProduto().getIdentificador();
                else
                    return null;
            case 3:
                // A condition type of 0 takes the code from the linked product; any other value,
                // or null, takes the item's own auxiliary code, so this branch does not touch the
                // product.
                if (vo.getTipoCondicao() != null && vo.getTipoCondicao() == 0) {
                    return vo.getProduto().getCodigoAuxiliar();
                } else {
                    return vo.getCodigoAux();
                }
            case 4:
                // Same rule as column 3: type 0 shows the product name, otherwise the item's
                // auxiliary description.
                if (vo.getTipoCondicao() != null && vo.getTipoCondicao() == 0) {
                    return vo.getProduto().getNome();
                } else {
                    return vo.getDescricaoAux();
                }
            case 5:
                return vo.getPercComissao();
            case 6:
                return vo.getQuantidadeTotal();
            case 7:
                return vo.getValorUnitario();
            case 8:
                return vo.getValorTotal();
            case 9:
                return this.getVolume(vo);
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemPedido vo = (ItemPedido) getObject(row);
        switch (column) {
            case 0: {
                // The cast relies on getColumnClass declaring Integer for column 0; a value of
                // another type would throw ClassCastException.
                vo.setNrSequencial((Integer) aValue);
                break;
            }
            case 1: {
                vo.setNrItemPedido((String) aValue);
                break;
            }
        }
    }

    // Sums the packaging volumes; without packaging, uses the product volume times the quantity
    private Double getVolume(ItemPedido vo) {
        // Example: entries of 3 packages of volume 0.5 and 2 of volume 1.0 give 1.5 + 2.0 = 3.5;
        // with no entries the flag stays false and a product volume of 0.2 with quantity 10 gives
        // 2.0.
        Double volume = 0d;
        boolean temEmbalagem = false;
        for (Iterator it = vo.getItemPedidoEmbalagemProduto().iterator(); it.hasNext(); ) {
            ItemPedidoEmbalagemProduto itemEmb = (ItemPedidoEmbalagemProduto) it.next();
            volume += itemEmb.getNrEmbalagem() * itemEmb.getEmbalagem().getVolume();
            temEmbalagem = true;
        }
        if (temEmbalagem) {
            return volume;
        }
        return vo.getProduto().getVolume() * vo.getQuantidadeTotal();

    }
}
