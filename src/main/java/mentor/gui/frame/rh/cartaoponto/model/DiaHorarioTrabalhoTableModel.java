/*
 * Exposes a list of DiaHoraTrabalho records as a five-column table of date, start hour, end hour,
 * credits and absences. Reads go through getValueAt by column index. Writes go through setValueAt,
 * which casts the edited value to Double and stores it on the record at that row. The column order
 * must match DiaHorarioColumnModel, and the canEdit and types arrays are indexed by the same
 * column number, so adding a column means extending both arrays, getColumnCount and the switches
 * together.
 */
package mentor.gui.frame.rh.cartaoponto.model;

import com.touchcomp.basementor.model.vo.DiaHoraTrabalho;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class DiaHorarioTrabalhoTableModel extends StandardTableModel {

    public DiaHorarioTrabalhoTableModel(List objects) {
        super(objects);
    }

    /**
     * Only start hour, end hour and absences are editable, which are exactly the three cases
     * setValueAt handles; date and credits stay read-only.
     */
    boolean[] canEdit = new boolean[]{false, true, true, false, true};
    Class[] types = new Class[]{Date.class, Double.class, Double.class, Double.class, Double.class};

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows map one to one onto the list order, so row 2 is the third DiaHoraTrabalho in the
        // list.
        DiaHoraTrabalho vo = (DiaHoraTrabalho) getObjects().get(rowIndex);
        switch (columnIndex) {
            case (0):
                return vo.getDataArquivo();
            case (1):
                return vo.getHoraInicial();
            case (2):
                return vo.getHoraFinal();
            case (3):
                return vo.getCreditos();
            case (4):
                return vo.getFaltas();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DiaHoraTrabalho vo = (DiaHoraTrabalho) getObjects().get(row);
        // Columns 0 and 3 have no case here, so a value set on them is ignored rather than stored.
        switch (column) {
            case (1):
                vo.setHoraInicial((Double) aValue);
                break;
            case (2):
                vo.setHoraFinal((Double) aValue);
                break;
            case (4):
                vo.setFaltas((Double) aValue);
                break;
        }
    }

}
