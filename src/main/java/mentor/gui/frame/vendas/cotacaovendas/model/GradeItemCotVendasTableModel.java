/*
 * Shows one row per GradeItemCotVendas with its color name and an editable quantity, the two
 * columns that GradeItemCotVendasColunmModel defines.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.model.vo.GradeItemCotVendas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GradeItemCotVendasTableModel extends StandardTableModel {

    public GradeItemCotVendasTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the quantity column accepts edits, and types tells the table to treat it as Double.
     */
    boolean[] canEdit = new boolean[]{false, true};

    Class[] types = new Class[]{String.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemCotVendas vo = (GradeItemCotVendas) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // There are no null checks here, so each row needs a grade color with a color set.
                return vo.getGradeCor().getCor().getNome();
            case 1:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemCotVendas g = (GradeItemCotVendas) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1:
                // Null edits are skipped, so clearing the cell keeps the previous quantity.
                if (((Double) aValue) != null) {
                    g.setQuantidade((Double) aValue);
                }
                break;
        }
    }
}
