/*
 * Shows the items of a product formula grade in six columns, of which only the quantity is
 * editable. The colour grade is read from each row object, and each edit is written back into that
 * object before the row is redrawn.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemFormEvtLinhaProdTableModel extends StandardTableModel {

    /**
     * Indexed by column and sized to match getColumnCount, which is 6.
     */
    private final Class[] types = new Class[]{Long.class, String.class, Object.class, String.class, Object.class, Double.class};

    public ItemFormEvtLinhaProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemGradeFormulaProduto vo = (ItemGradeFormulaProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a colour grade shows empty identifier and product cells instead of
                // failing.
                return vo.getGradeCor() != null ? vo.getGradeCor().getIdentificador() : null;
            case 1:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade() : null;
            case 3:
                return vo.getGradeCor();
            case 5:
                return vo.getQuantidade();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemGradeFormulaProduto vo = (ItemGradeFormulaProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                // The editor's value must be a Double or null; any other type fails the cast.
                vo.setQuantidade((Double) aValue);
                break;
        }
        // Fired for every column, even when nothing was written, so the whole row is always
        // redrawn.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
