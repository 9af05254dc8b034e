/*
 * Exposes a list of ItemTransfCentroEstoque objects as a read-only table. Each row is one item,
 * and getValueAt reads that item's fields by column index after fetching it through getObject. The
 * column count, the column classes and the value switch must stay in step with
 * ItemTransfEstColumnModel, so adding a column means changing all three places.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemTransfCentroEstoque rows. Column indexes line up with ItemTransfEstColumnModel.
 */
public class ItemTransfEstTableModel extends StandardTableModel {

    public ItemTransfEstTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of columns added in ItemTransfEstColumnModel.
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Object.class;
            case 4:
                return Object.class;
            case 5:
                return Object.class;
            case 6:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast requires every object in the backing list to be an ItemTransfCentroEstoque, or
        // reading that row throws ClassCastException.
        ItemTransfCentroEstoque vo = (ItemTransfCentroEstoque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Columns 1 and 2 come from the linked product. An item without a product shows
                // empty cells instead of throwing NullPointerException.
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 2:
                return vo.getProduto() != null ? vo.getProduto().getCodigoAuxiliar() : null;
            case 3:
                return vo.getProduto();
            case 4:
                return vo.getOrigem();
            case 5:
                return vo.getDestino();
            case 6:
                return vo.getQuantidadeTotal();
        }
        // Any index outside 0 to 6 yields null.
        return null;
    }
}
