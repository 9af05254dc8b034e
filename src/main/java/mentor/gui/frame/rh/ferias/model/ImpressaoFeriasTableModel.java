/*
 * Table model for picking which vacations to print. Each row is an Object array with a
 * FeriasColaborador at index 0 and a Boolean print flag at index 1. Only column 4, the flag, is
 * editable, and editing it replaces that array element. The selection therefore lives in the
 * shared list, not in the entity.
 */
package mentor.gui.frame.rh.ferias.model;

import com.touchcomp.basementor.model.vo.FeriasColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ImpressaoFeriasTableModel extends StandardTableModel {

    public ImpressaoFeriasTableModel(List objects) {
        super(objects);
    }

    /**
     * Parallel to types, with one entry per column, so only the print checkbox accepts edits.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, true
    };

    Class[] types = new Class[]{
        String.class, String.class, Date.class, String.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] o = (Object[]) getObjects().get(rowIndex);
        FeriasColaborador vo = (FeriasColaborador) o[0];
        switch (columnIndex) {
            case 0:
                return vo.getPeriodoAqFeriasColab().getColaborador().getNumeroRegistro();
            case 1:
                return vo.getPeriodoAqFeriasColab().getColaborador().getPessoa().getNome();
            case 2:
                return vo.getDataGozoInicial();
            case 3:
                // The vacation type and its description must be set, since the description is
                // upper-cased for display.
                return vo.getTipoFerias().getDescricao().toUpperCase();
            case 4:
                // Returns the row's print flag as stored at index 1.
                return o[1];

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object[] o = (Object[]) getObjects().get(row);
        FeriasColaborador vo = (FeriasColaborador) o[0];
        Boolean valor = (Boolean) o[1];
        // Only column 4 is handled. Other columns are never editable here, so their edits never
        // arrive.
        switch (column) {
            case 4:
                o[1] = aValue;
                valor = (Boolean) aValue;
                break;
        }
    }
}
