/*
 * Read-only table model over purchase order items. It shows the product's identifier, auxiliary
 * code and name, plus a total quantity summed from the item's grade entries each time the cell is
 * read. Columns 0 to 2 give null when the row's product is null, and any column gives null for a
 * null row.
 */
package mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel;

import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemOrdemCompraTableModel extends StandardTableModel {

    public ItemOrdemCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex){
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return Double.class;
        }
        // Columns past 3 report a null class.
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, including quantity, since that value is always derived from the
        // grade entries.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // The total starts again at 0.0 on every call, so nothing is carried between rows or
        // reads.
        Double quantidadeTotal = new Double(0.0);

        ItemOrdemCompra vo = (ItemOrdemCompra) getObject(rowIndex);
        if (vo != null) {
            switch (columnIndex) {
                case 0:
                    if (vo.getProduto() != null) {
                        return vo.getProduto().getIdentificador();
                    }
                    break;
                case 1:
                    if (vo.getProduto() != null) {
                        return vo.getProduto().getCodigoAuxiliar();
                    }
                    break;
                case 2:
                    if (vo.getProduto() != null) {
                        return vo.getProduto().getNome();
                    }
                    break;
                case 3:
                    // The total is computed on each read, e.g. grids of 2.5 and 1.5 give 4.0; a
                    // null grid quantity is skipped, and no grids gives 0.0.
                    for (Object o : vo.getGradeItemOrdemCompra() ){
                        GradeItemOrdemCompra gradeItemOrdemCompra = (GradeItemOrdemCompra) o;
                        if (gradeItemOrdemCompra.getQuantidade() != null) {
                            quantidadeTotal += gradeItemOrdemCompra.getQuantidade();
                        }
                    }
                    return quantidadeTotal;
            }
        }
        // Reached for an unknown column, a null row, or a product-based column whose product is
        // null.
        return null;
    }
}
