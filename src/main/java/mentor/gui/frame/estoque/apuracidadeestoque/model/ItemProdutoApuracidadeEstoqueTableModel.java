/*
 * Shows products in a read-only four-column table where each row is a HashMap holding a Produto
 * under the key PRODUTO. The editable array is all false, so it sets the column count and makes
 * every cell non-editable. getValueAt unpacks the Produto and maps each column to one of its
 * fields.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemProdutoApuracidadeEstoqueTableModel extends StandardTableModel {

    private Boolean[] editable = new Boolean[]{false, false, false, false};

    public ItemProdutoApuracidadeEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return editable.length;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
        }

        return Class.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap map = (HashMap) getObjects().get(rowIndex);

        // Every row map needs a Produto under PRODUTO, and column 3 also needs its UnidadeMedida,
        // because both are read without null checks.
        Produto produto = (Produto) map.get("PRODUTO");

        switch (columnIndex) {
            case 0: {
                return produto.getIdentificador();
            }
            case 1: {
                return produto.getCodigoAuxiliar();
            }
            case 2: {
                return produto.getNome();
            }
            case 3: {
                return produto.getUnidadeMedida().getSigla();
            }
        }

        return null;
    }

}
