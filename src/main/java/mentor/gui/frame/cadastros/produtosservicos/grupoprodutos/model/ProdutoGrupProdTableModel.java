/*
 * Shows a list of Produto objects as a five-column table of identifier, auxiliary code, name, unit
 * of measure and active flag. getValueAt casts each row to Produto and picks a getter by column.
 * setValueAt writes back only columns 1 and 2, the only columns isCellEditable allows.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoGrupProdTableModel extends StandardTableModel {

    /**
     * Indexed by column, so an index of 5 or more throws ArrayIndexOutOfBoundsException instead of
     * returning false.
     */
    boolean[] canEdit = new boolean[]{false, true, true, false, false};
    Class[] types = new Class[]{Integer.class, String.class, String.class, String.class, Boolean.class};

    public ProdutoGrupProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each list element must be a Produto, or this cast throws ClassCastException.
        Produto produto = (Produto) getObjects().get(rowIndex);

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
                return produto.getUnidadeMedida();
            }

            case 4: {
                // A null flag or any value other than 1 shows as false, so both 0 and 2 appear
                // unchecked.
                return produto.getAtivo() != null && produto.getAtivo().shortValue() == (short) 1;
            }


            default: {
                break;
            }
        }

        return null;

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        Produto produto = (Produto) getObjects().get(row);

        switch (column) {

            case 1: {

                // The cast relies on the column class being String, as declared in types.
                produto.setCodigoAuxiliar((String) aValue);
                break;

            }

            case 2: {

                produto.setNome((String) aValue);
                break;

            }

            default:
                break;
        }

    }

}
