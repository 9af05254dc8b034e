/*
 * Shows each ResumoCompetenciaPontoColaborador as an uppercased event description and an editable
 * quantity, and writes edits straight back into the row object. Only column 1 can be edited, and
 * setValueAt handles only that column.
 */
package mentor.gui.frame.rh.integracoes.planilhaponto.model;

import com.touchcomp.basementor.model.vo.ResumoCompetenciaPontoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ResumoCompetenciaTableModel extends StandardTableModel {

    public ResumoCompetenciaTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column: the event name is fixed and the quantity in column 1 can be edited.
     */
    boolean[] canEdit = new boolean[]{false, true};

    Class[] types = new Class[]{String.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ResumoCompetenciaPontoColaborador vo = (ResumoCompetenciaPontoColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoCalculoEvento().getEvento().getDescricao().toUpperCase();
            case 1:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ResumoCompetenciaPontoColaborador vo = (ResumoCompetenciaPontoColaborador) getObjects().get(row);
        switch (column) {
            case 1:
                // The cast relies on the edited value arriving as a Double, the type declared for
                // column 1 in types; a value of another type would throw ClassCastException.
                vo.setQuantidade((Double) aValue);
                break;
        }
    }

}
