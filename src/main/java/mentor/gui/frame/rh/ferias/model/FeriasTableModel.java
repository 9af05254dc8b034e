/*
 * Read-only table model whose rows are Object arrays with a FeriasColaborador at index 0. It shows
 * the registration number, the name, the element held at index 2, and the first day of leave.
 * canEdit and types are parallel arrays indexed by column, and both hold the four entries that
 * getColumnCount reports.
 */
package mentor.gui.frame.rh.ferias.model;

import com.touchcomp.basementor.model.vo.FeriasColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FeriasTableModel extends StandardTableModel {

    public FeriasTableModel(List objects) {
        super(objects);
    }

    /**
     * Every entry is false, so no cell can be edited. It needs one entry per column, or
     * isCellEditable throws.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false
    };

    Class[] types = new Class[]{
        String.class, String.class, Boolean.class, Date.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each list element must be an Object[] of length three or more, with a FeriasColaborador
        // first.
        Object[] o = (Object[]) getObjects().get(rowIndex);
        FeriasColaborador vo = (FeriasColaborador) o[0];
        switch (columnIndex) {
            case 0:
                return vo.getPeriodoAqFeriasColab().getColaborador().getNumeroRegistro();
            case 1:
                return vo.getPeriodoAqFeriasColab().getColaborador().getPessoa().getNome();
            case 2:
                // Shown straight from the row array, not from the entity, and read as a Boolean
                // column. Index 1 is never read here.
                return o[2];
            case 3:
                return vo.getDataGozoInicial();

        }
        return null;
    }
}
