/*
 * Shows CalculoComplementoTipoColaborador rows in one read-only column holding the description of
 * each row's collaborator type. The single entries in canEdit and types line up with
 * getColumnCount returning 1, so any new column needs an entry in both arrays.
 */
package mentor.gui.frame.rh.complementosalario.model;

import com.touchcomp.basementor.model.vo.CalculoComplementoTipoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoColaboradorTableModel extends StandardTableModel {

    public TipoColaboradorTableModel(List objects) {
        super(objects);
    }

    boolean canEdit[] = new boolean[]{false};
    Class[] types = new Class[]{
        java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CalculoComplementoTipoColaborador vo = (CalculoComplementoTipoColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Assumes tipoColaborador is set on every row; a row without one fails here when
                // its cell is painted.
                return vo.getTipoColaborador().getDescricao();
            default:
                return null;
        }
    }
}
