/*
 * Backs the table of order grades linked to the selected plan item: each row is read through its
 * order grade, order item and order, and only the typed quantity is written back to the link.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the order grades an item of the plan produces for (ItemPlanProdEncProdGrPedido), in
 * the columns of ItemPlanejProdGrPedSobEncColumnModel: the order, its issue date and the quantity,
 * which is typed.
 */
public class ItemPlanejProdGrPedSobEncTableModel extends StandardTableModel {

    /**
     * The column classes choose the renderer and editor; the Double class of column 2 is what lets
     * setValueAt cast the edited value to Double.
     */
    Class[] types = new Class[]{Long.class, Date.class, Double.class};

    public ItemPlanejProdGrPedSobEncTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPlanProdEncProdGrPedido vo = (ItemPlanProdEncProdGrPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 walk from the link to its order grade, its order item and the
                // order, so each of these must be set for the row to render.
                return vo.getGradeItemPedido().getItemPedido().getPedido().getIdentificador();
            case 1:
                return vo.getGradeItemPedido().getItemPedido().getPedido().getDataEmissao();
            case 2:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Only the quantity is written, matching the single editable column.
        if (column == 2) {
            ((ItemPlanProdEncProdGrPedido) getObject(row)).setQuantidade((Double) aValue);
        }
    }
}
