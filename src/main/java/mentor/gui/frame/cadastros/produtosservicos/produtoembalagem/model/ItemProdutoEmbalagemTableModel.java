/*
 * Lists the items of a product packaging, each tied to a colour grid entry: product identifier,
 * auxiliary code, product, colour and quantity. Only the quantity can be edited, and it is written
 * straight into the row's ItemProdutoEmbalagem before the cell is redrawn.
 */
package mentor.gui.frame.cadastros.produtosservicos.produtoembalagem.model;

import com.touchcomp.basementor.model.vo.ItemProdutoEmbalagem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemProdutoEmbalagem rows. Column indexes line up with ItemProdutoEmbalagemColumnModel.
 */
public class ItemProdutoEmbalagemTableModel extends StandardTableModel {

    public ItemProdutoEmbalagemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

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
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 4, the quantity, is editable; the product and colour columns come from the
        // grid entry and are read-only.
        switch (columnIndex) {
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemProdutoEmbalagem vo = (ItemProdutoEmbalagem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 3 walk from gradeCor to its produtoGrade and then to the product. A
                // row without gradeCor shows null in all four, while a gradeCor needs its
                // produtoGrade and product set for these calls to succeed.
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 1:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
            case 2:
                // Returns the product object itself, which getColumnClass declares as
                // Object.class.
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto() : null;
            case 3:
                // The colour is read from the grid entry directly, not from the product.
                return vo.getGradeCor() != null ? vo.getGradeCor().getCor() : null;
            case 4:
                return vo.getQuantidade();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemProdutoEmbalagem vo = (ItemProdutoEmbalagem) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // Expects a Double, matching column 4's declared class; other types fail the cast.
                vo.setQuantidade((Double) aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
