/*
 * Shows the items of a product packaging in four columns: index, packaging, quantity and markup
 * percentage. Only the last two can be edited. Edits go straight into the row's
 * ItemEmbalagemProduto through setValueAt, which then notifies the table so the changed cell
 * repaints.
 */
package mentor.gui.frame.cadastros.produtosservicos.embagemproduto.model;

import com.touchcomp.basementor.model.vo.ItemEmbalagemProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemEmbalagemProduto rows. Column indexes line up with ItemEmbalagemProdutoColumnModel.
 */
public class ItemEmbalagemProdutoTableModel extends StandardTableModel {

    public ItemEmbalagemProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Object.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 2 and 3 fall through to the same true, while the index and the packaging stay
        // read-only.
        switch (columnIndex) {
            case 2:
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemEmbalagemProduto vo = (ItemEmbalagemProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIndice();
            case 1:
                return vo.getEmbalagem();
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getPercentualMajoracao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemEmbalagemProduto vo = (ItemEmbalagemProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The editor must hand back a Double, as getColumnClass declares for columns 2 and
                // 3; any other type fails this cast.
                vo.setQuantidade((Double) aValue);
                break;
            case 3:
                vo.setPercentualMajoracao((Double) aValue);
                break;
        }
        // This runs for every column, even one the switch ignores, so listeners repaint the cell
        // after each edit attempt.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
