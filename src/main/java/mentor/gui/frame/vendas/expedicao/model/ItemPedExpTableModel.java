/*
 * Read-only table model whose rows are HashMaps pairing a GradeCor under "grade" with a Double
 * under "quantidade". Columns 0 to 2 come from the grade's product, column 3 from its color, and
 * column 4 is the stored quantity.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.GradeCor;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPedExpTableModel extends StandardTableModel {

    private boolean[] editable = new boolean[]{
        false, false, false
    };
    Class[] types = new Class[]{
        Long.class, String.class, String.class, String.class, Double.class
    };

    /**
     * No cell is editable and setValueAt below ignores writes, so rows change only through the
     * list passed in.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public ItemPedExpTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The grade and its product chain must be present. The quantity is shown exactly as
        // stored, null included.
        HashMap h = (HashMap) getObjects().get(rowIndex);
        GradeCor vo = (GradeCor) h.get("grade");
        Double qtd = (Double) h.get("quantidade");
        switch (columnIndex) {
            case 0:
                return vo.getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getCor().getNome();
            case 4:
                return qtd;
            default:
                return null;
        }
    }
}
