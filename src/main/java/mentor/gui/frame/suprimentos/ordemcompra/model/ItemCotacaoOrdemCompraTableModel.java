/*
 * Exposes a list of quotation items (ItemCotacaoCompra) as a read-only four-column table whose
 * column order matches ItemCotacaoOrdemCompraColumnModel. Each cell is computed on demand in
 * getValueAt from the row's item. The first three columns walk from the item to its grade color,
 * then its product grade, then its product, and the last column shows the item's quantity. Edit
 * flags and column types are kept in parallel arrays indexed by column.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemCotacaoOrdemCompraTableModel extends StandardTableModel {

    public ItemCotacaoOrdemCompraTableModel(List objects) {
        super(objects);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Indexed directly by column, so a column outside 0..3 throws
        // ArrayIndexOutOfBoundsException instead of returning false.
        return canEdit[columnIndex];
    }

    boolean[] canEdit = new boolean[]{false, false, false, false};

    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    Class[] types = new Class[]{Long.class, String.class, String.class, Double.class};

    public int getColumnCount() {
        return 4;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCotacaoCompra itemCotacaoCompra = (ItemCotacaoCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A null anywhere in the chain of grade color, product grade and product makes the
                // cell null instead of throwing; the same guard repeats for columns 1 and 2.
                return ((itemCotacaoCompra.getGradeCor() != null) && (itemCotacaoCompra.getGradeCor().getProdutoGrade() != null)
                        && (itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto() != null)) ?
                        itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 1:
                return ((itemCotacaoCompra.getGradeCor() != null) && (itemCotacaoCompra.getGradeCor().getProdutoGrade() != null)
                        && (itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto() != null)) ?
                        itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
            case 2:
                return ((itemCotacaoCompra.getGradeCor() != null) && (itemCotacaoCompra.getGradeCor().getProdutoGrade() != null)
                        && (itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto() != null)) ?
                        itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome() : null;
            case 3:
                return itemCotacaoCompra.getQuantidade();
            default:
                return null;
        }
    }

}
