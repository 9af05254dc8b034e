/*
 * Presents each internal rate entry as the state abbreviation, the state name and an editable
 * rate. The column types sit in an array that getColumnClass indexes directly, so the array and
 * getColumnCount must stay the same length.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.ProdutoAliquotaInterna;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the product's ProdutoAliquotaInterna, in the columns of AliquotasInternasColumnModel:
 * the state and the rate typed for it.
 */
public class AliquotasInternasTableModel extends StandardTableModel {

    /**
     * Declaring column 2 as Double lets the table's default number editor hand setValueAt a
     * Double, which the cast there relies on.
     */
    Class[] types = new Class[]{String.class, String.class, Double.class};

    public AliquotasInternasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProdutoAliquotaInterna vo = (ProdutoAliquotaInterna) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A missing state shows empty text in both state columns.
                return vo.getUnidadeFederativa() != null ? vo.getUnidadeFederativa().getSigla() : "";
            case 1:
                return vo.getUnidadeFederativa() != null ? vo.getUnidadeFederativa().getDescricao() : "";
            case 2:
                return vo.getAliquota();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ProdutoAliquotaInterna vo = (ProdutoAliquotaInterna) getObject(row);
        // A cleared cell arrives as null and keeps the previous rate instead of wiping it.
        if (column == 2 && aValue != null) {
            vo.setAliquota((Double) aValue);
        }
    }
}
