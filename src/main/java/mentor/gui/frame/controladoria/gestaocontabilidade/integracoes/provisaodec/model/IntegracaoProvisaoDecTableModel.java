/*
 * Serves a list of Object[] rows whose slot 0 is a ProvisaoDec and slot 1 a flag. getValueAt reads
 * identifier, period and accounting batch from the provision and the flag from the row, while
 * setValueAt writes only the flag back into that same array.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.integracoes.provisaodec.model;

import com.touchcomp.basementor.model.vo.ProvisaoDec;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * 13th-salary provisions to integrate into accounting. Each row is an Object[] holding the
 * ProvisaoDec and, at index 1, whether it goes into the integration; only that box can be
 * changed.
 */
public class IntegracaoProvisaoDecTableModel extends StandardTableModel {

    /**
     * Indexed by column; declaring Boolean at index 3 lets a standard JTable draw that column as a
     * check box.
     */
    private final Class[] types = new Class[]{Long.class, Date.class, String.class, Boolean.class};

    public IntegracaoProvisaoDecTableModel(List objects) {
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
        ProvisaoDec vo = (ProvisaoDec) row[0];
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPeriodo();
            case 2:
                return vo.getLoteContabil() != null ? vo.getLoteContabil().toString() : null;
            case 3:
                // Column 3 is backed by slot 1 of the row array, not by a field of the provision.
                return row[1];
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only column 3 is written; a null value is stored as FALSE, so the flag never holds null
        // after an edit.
        if (columnIndex == 3) {
            ((Object[]) getObject(rowIndex))[1] = aValue != null ? aValue : Boolean.FALSE;
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }
}
