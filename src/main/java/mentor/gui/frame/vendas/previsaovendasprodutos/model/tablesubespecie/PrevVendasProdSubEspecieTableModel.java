/*
 * Shows a list of PrevVendasProdutoSubEspecie rows as a six-column table. The first three columns
 * are read-only and come from the row's sub-species and its species. The last three are editable
 * numbers for quantity, unit price and total. An edit writes straight into the row object,
 * recomputes the dependent price field and then refreshes the table so the recomputed value shows.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos.model.tablesubespecie;

import com.touchcomp.basementor.model.vo.PrevVendasProdutoSubEspecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PrevVendasProdSubEspecieTableModel extends StandardTableModel {

    public PrevVendasProdSubEspecieTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The column types follow the column model's order, and setValueAt casts its new value to
        // Double for columns 3 to 5.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must have a sub-species with a species, otherwise reading columns 0 to 2 throws
        // a NullPointerException.
        PrevVendasProdutoSubEspecie vo = (PrevVendasProdutoSubEspecie) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSubEspecie().getIdentificador();
            case 1:
                return vo.getSubEspecie().getNome();
            case 2:
                return (vo.getSubEspecie().getEspecie().getIdentificador() + " - " + vo.getSubEspecie().getEspecie().getNome());
            case 3:
                return vo.getQuantidade();
            case 4:
                return vo.getValorUnitario();
            case 5:
                return vo.getValorTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PrevVendasProdutoSubEspecie vo = (PrevVendasProdutoSubEspecie) getObject(row);
        switch (column) {
            case 3:
                // For a quantity edit, a positive unit price first sets the total to quantity
                // times price, and then a positive total re-derives the price. For example,
                // quantity 4 and price 2.5 give total 10 and then price 10/4 = 2.5 again. With
                // price 0 and an existing total of 10, only the second step runs, giving price
                // 2.5.
                vo.setQuantidade((Double) aValue);
                if (vo.getValorUnitario() > 0) {
                    vo.setValorTotal(vo.getQuantidade() * vo.getValorUnitario());
                }
                if (vo.getValorTotal() > 0) {
                    vo.setValorUnitario(vo.getValorTotal() / vo.getQuantidade());
                }
                break;
            case 4:
                vo.setValorUnitario((Double) aValue);
                // A unit price edit always recomputes the total from the current quantity, so a
                // quantity of 0 gives a total of 0.
                vo.setValorTotal(vo.getQuantidade() * vo.getValorUnitario());
                break;
            case 5:
                vo.setValorTotal((Double) aValue);
                // The unit price is only derived when there is a quantity above zero to divide by.
                if (vo.getQuantidade() > 0) {
                    vo.setValorUnitario(vo.getValorTotal() / vo.getQuantidade());
                }
                break;

        }
        // The refresh runs for every column passed in, including columns this switch leaves
        // unchanged.
        this.refresh();
    }
}
