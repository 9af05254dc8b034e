/*
 * Table model with one AutorizacaoRetiradaProduto per row. Columns 0 to 2 read the linked
 * produto's identifier, auxiliary code and name. Column 3 is the row's own quantity and is the
 * only editable cell. setValueAt writes quantity edits straight into the row object held in the
 * list passed to the constructor.
 */
package mentor.gui.frame.transportador.controleretirada.model;

import com.touchcomp.basementor.model.vo.AutorizacaoRetiradaProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutosARTableModel extends StandardTableModel {

    public ProdutosARTableModel(List objects) {
        super(objects);
    }

    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class,
        java.lang.String.class, java.lang.Double.class
    };

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the quantity column, index 3, is editable; product data comes from the linked
        // produto and stays read-only.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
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
        AutorizacaoRetiradaProduto vo = (AutorizacaoRetiradaProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 need a non-null produto on every row.
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        AutorizacaoRetiradaProduto vo = (AutorizacaoRetiradaProduto) getObject(row);
        // Writes to any column but 3 are ignored, which matches isCellEditable.
        switch (column) {
            case 3:
                // The value is cast to Double, the class types gives column 3, so the editor must
                // supply a Double.
                vo.setQuantidade((Double) aValue);
        }
    }
}
