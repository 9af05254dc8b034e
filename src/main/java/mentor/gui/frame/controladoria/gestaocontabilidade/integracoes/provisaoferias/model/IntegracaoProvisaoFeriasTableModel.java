/*
 * Adapts a list of two-element Object arrays for a Swing table. Slot 0 holds a ProvisaoFerias,
 * whose identifier, period and batch number fill columns 0 to 2. Slot 1 holds the value shown and
 * edited in column 3. Only that column accepts edits, and setValueAt writes straight back into the
 * row array, so the backing list keeps the user's choices.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.integracoes.provisaoferias.model;

import com.touchcomp.basementor.model.vo.ProvisaoFerias;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegracaoProvisaoFeriasTableModel extends StandardTableModel {

    /**
     * Indexed directly by column, so columnIndex must stay within 0 to 3; only the last column is
     * editable.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, true
    };

    public IntegracaoProvisaoFeriasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Long.class;
            case 3:
                return Boolean.class;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Object[] o = (Object[]) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 3:
                // Column 3 lives in slot 1 of the row array, the same slot getValueAt reads, so an
                // edit shows at once and stays in the list.
                o[1] = aValue;
                break;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] l = (Object[]) getObjects().get(rowIndex);
        ProvisaoFerias vo = (ProvisaoFerias) l[0];

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPeriodo();
            case 2:
                // A provision with no batch yields an empty cell instead of calling getNumeroLote
                // on null.
                if (vo.getLoteContabil() != null) {
                    return vo.getLoteContabil().getNumeroLote();
                }
                return null;
            case 3:
                return l[1];
        }
        return null;
    }
}
