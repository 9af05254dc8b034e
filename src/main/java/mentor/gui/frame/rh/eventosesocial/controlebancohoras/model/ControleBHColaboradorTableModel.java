/*
 * Shows a list of ColaboradorBancoHoras records as an eight-column grid. Most cells read straight
 * from the record, but the status column is derived from the sign of the bank balance. Only the
 * positive-hours and negative-hours cells can be edited, and edits are written back into the same
 * record objects.
 */
package mentor.gui.frame.rh.eventosesocial.controlebancohoras.model;

import com.touchcomp.basementor.model.vo.ColaboradorBancoHoras;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ControleBHColaboradorTableModel extends StandardTableModel {

    public ControleBHColaboradorTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column; only columns 4 and 5 are editable, which are the two cases setValueAt
     * handles.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, true, true, false, false};
    /**
     * The Double entries make the table pick numeric editors, so columns 4 and 5 receive Double
     * values and the casts in setValueAt hold.
     */
    Class[] types = new Class[]{String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        final ColaboradorBancoHoras vo = (ColaboradorBancoHoras) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                // The name is upper-cased each time the cell is drawn; the stored name is left
                // unchanged.
                return vo.getColaborador().getPessoa().getNome().toUpperCase();
            case 2:
                return vo.getSaldoAnterior();
            case 3:
                return vo.getHorasPagas();
            case 4:
                return vo.getHorasPositivas();
            case 5:
                return vo.getHorasNegativas();
            case 6:
                return vo.getSaldoBanco();
            case 7:
                // For example, a balance of 1.5 shows "Horas Positivas", -0.5 shows "Horas
                // Negativas" and exactly 0 shows "Banco Zerado".
                if (vo.getSaldoBanco() > 0) {
                    return "Horas Positivas";
                } else if (vo.getSaldoBanco() < 0) {
                    return "Horas Negativas";
                } else {
                    return "Banco Zerado";
                }
        }
        // Reached only for a column index outside 0 to 7.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column
    ) {
        // Writes to the record itself, not to a copy; the other columns are not editable and are
        // ignored here.
        final ColaboradorBancoHoras vo = (ColaboradorBancoHoras) getObjects().get(row);
        switch (column) {
            case 4:
                vo.setHorasPositivas((Double) aValue);
                break;
            case 5:
                vo.setHorasNegativas((Double) aValue);
                break;
        }
    }
}
