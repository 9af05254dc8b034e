/*
 * Shows one similar product per row, where each row is a HashMap keyed by "produtoSimilar",
 * "valorCusto", "valor" and "quantidade". Columns 0 to 3 come from the product of the
 * ProdutosSimilaresItens stored under "produtoSimilar", and column 4 shows the cost. Columns 5 and
 * 6 are the only editable cells, and setValueAt writes them back into the same row map under
 * "valor" and "quantidade". Whoever holds the map therefore reads the edited value and quantity
 * from it.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with ShowProdutosSimilaresColumnModel.
 */
public class ShowProdutosSimilaresTableModel extends StandardTableModel {

    public ShowProdutosSimilaresTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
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
            case 5:
                return Double.class;
            case 6:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only value and quantity can be typed in; the product data and the cost stay read-only.
        switch (columnIndex) {
            case 5:
            case 6:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without "produtoSimilar" shows empty product cells instead of throwing;
                // when the entry is present, its getProduto() is dereferenced without a check.
                return vo.get("produtoSimilar") != null ? ((ProdutosSimilaresItens) vo.get("produtoSimilar")).getProduto().getIdentificador() : null;
            case 1:
                return vo.get("produtoSimilar") != null ? ((ProdutosSimilaresItens) vo.get("produtoSimilar")).getProduto().getCodigoAuxiliar() : null;
            case 2:
                // Returns the product object itself, so the cell text is whatever the product's
                // toString gives.
                return vo.get("produtoSimilar") != null ? ((ProdutosSimilaresItens) vo.get("produtoSimilar")).getProduto() : null;
            case 3:
                return vo.get("produtoSimilar") != null ? ((ProdutosSimilaresItens) vo.get("produtoSimilar")).getProduto().getFabricante() : null;
            case 4:
                // Read straight from the map without conversion, so the cell shows whatever type
                // the map holds even though the column is declared Double.
                return vo.get("valorCusto");
            case 5:
                return vo.get("valor");
            case 6:
                return vo.get("quantidade");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                // Stores the edited value as given, without conversion, by mutating the row map in
                // place.
                vo.put("valor", aValue);
                break;
            case 6:
                vo.put("quantidade", aValue);
                break;
        }
        // Fired for every column index, including those that store nothing, so the cell is simply
        // repainted with its unchanged value.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
