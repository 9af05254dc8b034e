/*
 * Table model whose rows are HashMaps carrying a GradeItemPedido and two Double quantities under
 * fixed keys. Each call to getValueAt reads all three entries. It then derives the amount still to
 * check from the stored totals.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.GradeItemPedido;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GradeExpTableModel extends StandardTableModel {

    public GradeExpTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        GradeItemPedido g = (GradeItemPedido) h.get("GRADE_ITEM_PEDIDO");
        Double qtdeConferida = (Double) h.get("QUANTIDADE_CONFERIDA_GRADE");
        Double qtde = (Double) h.get("QUANTIDADE_GRADE");
        switch (columnIndex) {
            case 0:
                // Only this column checks for a missing grade; column 1 reads the grade's quantity
                // directly.
                if (g != null)
                    return g.getGradeCor().getCor().getNome();
                else
                    return null;
            case 1:
                return g.getQuantidade();
            case 2:
                return qtdeConferida;
            // The amount still to check is the stored grade total minus the checked amount, so
            // 10.0 and 4.0 give 6.0. Both entries must be present, because they are unboxed for
            // the subtraction.
            case 3:
                return qtde - qtdeConferida;
            default:
                return null;
        }
    }

    /**
     * Only the quantity column reports itself as editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }
}
