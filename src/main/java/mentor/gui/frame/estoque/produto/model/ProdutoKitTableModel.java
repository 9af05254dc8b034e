/*
 * A table model over ProdutoKitExpedicao rows. It shows the linked kit product's identifier,
 * auxiliary code and name, followed by the quantity. Only the quantity can be edited, and
 * setValueAt stores the new value back on the row object. Column types come from a switch instead
 * of arrays, and any index past 3 is typed as Object.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.ProdutoKitExpedicao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoKitTableModel extends StandardTableModel {

    public ProdutoKitTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Declaring Double for column 3 makes the JTable use a numeric editor, which returns the
        // Double that setValueAt casts.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            default:
                return Object.class;
        }
    }

    /**
     * Only column 3, the quantity, accepts edits. The other columns are read from the linked
     * product.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProdutoKitExpedicao vo = ((ProdutoKitExpedicao) getObjects().get(rowIndex));
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 are read through getProdutoKit, so every row needs a kit product
                // set.
                return vo.getProdutoKit().getIdentificador();
            case 1:
                return vo.getProdutoKit().getCodigoAuxiliar();
            case 2:
                return vo.getProdutoKit().getNome();
            case 3:
                return vo.getQuantidade();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ProdutoKitExpedicao vo = (ProdutoKitExpedicao) getObject(row);
        switch (column) {
            case 3:
                if (aValue != null) {
                    // A null value keeps the previous quantity. Edits to any other column are
                    // ignored.
                    vo.setQuantidade((Double) aValue);
                }
                break;
        }
    }
}
