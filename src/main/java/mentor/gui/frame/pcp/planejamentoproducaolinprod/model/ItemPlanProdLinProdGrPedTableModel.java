/*
 * Reads each ItemPlanProdLinProdGrPedido row through its grade item and its order item down to the
 * Pedido, then shows that order's identifier, code and three dates. Only the quantity can be
 * edited, and setValueAt writes it straight back onto the row object. Column 0 is not read from
 * the row at all but from the table attribute "planejamento", so every row shows that same value.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.ItemPlanProdLinProdGrPedido;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the order grades an item of the plan produces for (ItemPlanProdLinProdGrPedido), in
 * the columns of ItemPlanProdLinProdGrPedColumnModel: the plan (the table's "planejamento"
 * attribute), the order, its dates and the quantity, which is typed.
 */
public class ItemPlanProdLinProdGrPedTableModel extends StandardTableModel {

    /**
     * Column classes by position. Index 6 is the only Double and also the only editable column.
     */
    Class[] types = new Class[]{Long.class, Long.class, String.class, Date.class, Date.class, Date.class, Double.class};

    public ItemPlanProdLinProdGrPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPlanProdLinProdGrPedido vo = (ItemPlanProdLinProdGrPedido) getObject(rowIndex);
        // The chain expects every row to have its grade item, item and order set. A null link
        // anywhere along it throws before any column is chosen.
        Pedido pedido = vo.getGradeItemPedido().getItemPedido().getPedido();
        switch (columnIndex) {
            case 0:
                return getTableAttribute("planejamento");
            case 1:
                return pedido.getIdentificador();
            case 2:
                return pedido.getCodigoPedido();
            case 3:
                return pedido.getDataEmissao();
            case 4:
                return pedido.getDataPrevisaoFat();
            case 5:
                return pedido.getDataPrevisaoSaida();
            case 6:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Only column 6 is written, and the cast expects a Double from the cell editor. Values for
        // other columns are ignored.
        if (column == 6) {
            ((ItemPlanProdLinProdGrPedido) getObject(row)).setQuantidade((Double) aValue);
        }
    }
}
