/*
 * Table model over the grade entries of a purchase order item. It shows each entry's grade color
 * identifier, the color name and the entry's quantity. Only the quantity column is editable, and
 * setValueAt writes only that column back to the entry.
 */
package mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel;

import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GradeItemOrdemCompraTableModel extends StandardTableModel {

    public GradeItemOrdemCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        GradeItemOrdemCompra g = (GradeItemOrdemCompra) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return false;

            case 1:
                return false;

            case 2:
                return true;

            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Three columns, matching the three the grade column model adds.
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {

            case 0:
                return Long.class;

            case 1:
                return String.class;

            case 2:
                // Reporting Double lets the table render and edit the quantity as a number.
                return Double.class;

            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemOrdemCompra s = (GradeItemOrdemCompra) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // The grade color and its color must be present, since they are read without null
                // checks here and in the name column.
                return s.getGradeCor().getIdentificador();
            case 1:
                // With no color name the name column is left empty.
                if (s.getGradeCor().getCor().getNome() != null) {
                    return s.getGradeCor().getCor().getNome();
                }
                return null;
            case 2:
                // Reading a null quantity stores 0.0 in the entry, so just displaying the table
                // changes the entry.
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0.0);
                }
                return s.getQuantidade();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemOrdemCompra g = (GradeItemOrdemCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                try {
                    if (aValue instanceof Double) {
                        g.setQuantidade((Double) aValue);
                    } else if (aValue != null) {
                        g.setQuantidade(((Double) aValue));
                    }
                } catch (NumberFormatException e) {
                    g.setQuantidade(0.0);
                }
                break;
        }
    }

}
