/*
 * Shows a read-only product list where each row is a HashMap holding a Produto under the key
 * PRODUTO. The four columns read that product's identifier, auxiliary code, name and unit symbol.
 */
package mentor.gui.frame.estoque.preacuracidadeest.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemProdutoPreApuracidadeEstTableModel extends StandardTableModel {

    public ItemProdutoPreApuracidadeEstTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    /**
     * One false per column, so no cell can be edited.
     */
    private Boolean[] editable = {false, false, false, false};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: //Identificador
                return Long.class;
            case 1: //Codigo Auxiliar
                return String.class;
            case 2: //Produto
                return String.class;
            case 3: //UN
                return String.class;
            default:
                return Class.class;

        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap with a Produto stored under "PRODUTO"; any other row type
        // fails the cast with ClassCastException.
        HashMap map = (HashMap) getObjects().get(rowIndex);
        Produto produto = (Produto) map.get("PRODUTO");
        switch (columnIndex) {
            case 0:
                return produto.getIdentificador();
            case 1:
                return produto.getCodigoAuxiliar();
            case 2:
                return produto.getNome();
            case 3:
                // The unit column shows the sigla of the product's UnidadeMedida.
                return produto.getUnidadeMedida().getSigla();
            default:
                return null;
        }
    }

}
