/*
 * Shows read-only rows of Object[] arrays in two columns: column 0 joins a product label with " -
 * " and column 1 returns the array's element 3 unchanged. The two Short flags given at
 * construction decide whether elements 4 and 5 join the label.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoSelectorTableModel extends StandardTableModel {

    Short exibirFabricante = 0;
    Short exibirClassificacaoProduto = 0;

    public ProdutoSelectorTableModel(List objects, Short exibirFabricante, Short exibirClassificacaoProduto) {
        super(objects);
        this.exibirFabricante = exibirFabricante;
        this.exibirClassificacaoProduto = exibirClassificacaoProduto;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return String.class;
        } else if (columnIndex == 1) {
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
        // Each row must hold at least six elements, as column 0 reads indexes 0 to 5, and element
        // 0 must be a non-null Long.
        Object[] h = (Object[]) getObject(rowIndex);
        if (columnIndex == 0) {
            Long id = (Long) h[0];
            StringBuilder sb = new StringBuilder();
            // Example: id 42, name "X" and only element 2 set to "Y" gives the id text passed
            // through completaEspacos with width 7, then " - X - Y".
            sb.append(ToolString.completaEspacos(id.toString(), 7, true));
            sb.append(" - ");
            sb.append(h[1]);
            if (h[2] != null) {
                sb.append(" - ");
                sb.append(h[2]);
            }
            // The flag is unboxed for the comparison, so a null flag fails here once the matching
            // element is non-null.
            if (h[4] != null && exibirFabricante == 1) {
                sb.append(" - ");
                sb.append(h[4]);
            }
            if (h[5] != null && exibirClassificacaoProduto == 1) {
                sb.append(" - ");
                sb.append(h[5]);
            }
            return sb.toString();
        } else if (columnIndex == 1) {
            return h[3];
        }
        return null;
    }
}
