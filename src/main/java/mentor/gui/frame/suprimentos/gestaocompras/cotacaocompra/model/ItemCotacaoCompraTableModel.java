/*
 * Shows quotation items read-only. It reaches each product through the item's colour grid and then
 * its product grid. Every cell read is wrapped in a try block. Any exception is logged and the
 * cell shows blank instead of interrupting the table.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemCotacaoCompraTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ItemCotacaoCompraTableModel.class);

    /**
     * Holds one class per model index 0 to 3; a larger index passed to getColumnClass throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final Class[] columnClass = {Long.class, String.class, String.class, Double.class};

    public ItemCotacaoCompraTableModel(List itensCotacaoCompra) {
        super(itensCotacaoCompra);
    }

    /**
     * Delegates unchanged to the parent's row count.
     */
    @Override
    public int getRowCount() {
        return super.getRowCount();
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCotacaoCompra itemCotacaoCompra = (ItemCotacaoCompra) getObject(rowIndex);
        try {
            switch (columnIndex) {
                case 0:
                    // Each of the first three cases repeats the null checks on colour grid,
                    // product grid and product, and any gap yields null.
                    return itemCotacaoCompra.getGradeCor() != null && itemCotacaoCompra.getGradeCor().getProdutoGrade() != null && itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto() != null ? itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
                case 1:
                    return itemCotacaoCompra.getGradeCor() != null && itemCotacaoCompra.getGradeCor().getProdutoGrade() != null && itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto() != null ? itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
                case 2:
                    // Joins the product name and colour name with " - ", for example "Shirt -
                    // Blue". A null colour throws here and is handled by the catch below, leaving
                    // the cell blank.
                    return itemCotacaoCompra.getGradeCor() != null && itemCotacaoCompra.getGradeCor().getProdutoGrade() != null && itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto() != null ? itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome() + " - " + itemCotacaoCompra.getGradeCor().getCor().getNome() : null;
                case 3:
                    return itemCotacaoCompra.getQuantidade();

                default:
                    return null;
            }
        } catch (Exception ex) {
            // Logs the exception with its class, then falls through to return null.
            logger.error(ex.getClass(), ex);
        }
        return null;
    }
}
