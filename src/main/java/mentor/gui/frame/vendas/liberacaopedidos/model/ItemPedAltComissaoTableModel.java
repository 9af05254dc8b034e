/*
 * Maps each ItemPedido row to eleven columns in a table where only the commission percentage can
 * be edited. getValueAt reads identifier, product data, quantity, unit value, discount, total and
 * commission from the item. setValueAt writes column 9 straight back into that same item, so the
 * edit lands on the object the table shows.
 */
package mentor.gui.frame.vendas.liberacaopedidos.model;

import com.touchcomp.basementor.model.vo.ItemPedido;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemPedido rows. Column indexes line up with ItemPedAltComissaoColumnModel.
 */
public class ItemPedAltComissaoTableModel extends StandardTableModel {

    public ItemPedAltComissaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    /**
     * The value columns are declared Double so the table can apply number handling to them; the
     * product and unit columns stay Object and show the objects' own text.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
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
                return Double.class;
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
            case 10:
                return Double.class;
        }
        return Object.class;
    }

    /**
     * Column 9, the commission percentage, is the only editable cell.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 9:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPedido vo = (ItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Columns 1 and 3 are left empty when the item has no product, while column 2
                // passes the product object itself, which may be null.
                return vo.getProduto() != null ? vo.getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getProduto();
            case 3:
                return vo.getProduto() != null ? vo.getProduto().getUnidadeMedida() : null;
            case 4:
                return vo.getQuantidadeTotal();
            case 5:
                return vo.getValorUnitario();
            case 6:
                return vo.getPercDesconto();
            case 7:
                return vo.getValorDesconto();
            case 8:
                return vo.getValorTotal();
            case 9:
                return vo.getPercComissao();
            case 10:
                return vo.getValorComissao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemPedido vo = (ItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            // Only column 9 is written to the item, and its value is cast to Double, so the editor
            // must supply a Double; for other columns nothing is written, but the update event
            // still fires.
            case 9:
                vo.setPercComissao((Double) aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
