/*
 * Read-only one-column table model that puts each health-plan inconsistency object itself in the
 * cell, so the table renders the whole object as an Object.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficioplanosaude.model;

import com.touchcomp.basementor.model.vo.InconsistenciasPlanoSaude;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class InconsistenciasPlanoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class};

    public InconsistenciasPlanoTableModel(List objects) {
        super(objects);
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InconsistenciasPlanoSaude vo = (InconsistenciasPlanoSaude) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Returns the row object, not a field of it. Any other column index gives null.
                return vo;
        }
        return null;
    }
}
