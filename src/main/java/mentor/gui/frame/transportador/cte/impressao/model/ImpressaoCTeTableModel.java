/*
 * Table model for choosing which CT-e to print: columns 0 to 2 show the series, number and access
 * key of the Cte at index 0 of each row array, read-only. Column 3 reads and writes the print flag
 * at index 1 of that same array.
 */
package mentor.gui.frame.transportador.cte.impressao.model;

import com.touchcomp.basementor.model.vo.Cte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Authorized CT-e to be printed. Each row is an Object[] holding the Cte and, at index 1, whether it is
 * to be printed; only that box can be changed.
 */
public class ImpressaoCTeTableModel extends StandardTableModel {

    /**
     * The Boolean class of column 3 lets a standard JTable draw the flag as a check box;
     * getColumnClass indexes this array, so a column above 3 throws.
     */
    private final Class[] types = new Class[]{String.class, Long.class, String.class, Boolean.class};

    public ImpressaoCTeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] row = (Object[]) getObject(rowIndex);
        Cte cte = (Cte) row[0];
        switch (columnIndex) {
            case 0:
                return cte.getSerie();
            case 1:
                return cte.getNumero();
            case 2:
                return cte.getChaveCte();
            case 3:
                return row[1];
        }
        // A column outside 0 to 3 yields null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 3) {
            ((Object[]) getObject(rowIndex))[1] = aValue != null ? aValue : Boolean.FALSE;
            // Only the edited cell is announced; the other columns never change here.
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }
}
