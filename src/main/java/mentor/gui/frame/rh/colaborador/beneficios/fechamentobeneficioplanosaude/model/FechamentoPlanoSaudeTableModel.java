/*
 * Read-only table model that shows each collaborator's health-plan closing row in four columns:
 * company, name, usage value and monthly fee.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficioplanosaude.model;

import com.touchcomp.basementor.model.vo.FechamentoPlanoSaudeColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FechamentoPlanoSaudeTableModel extends StandardTableModel {

    /**
     * All four columns are typed Object, so the table uses its default object rendering for each
     * of them.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class};

    public FechamentoPlanoSaudeTableModel(List objects) {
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FechamentoPlanoSaudeColaborador vo = (FechamentoPlanoSaudeColaborador) getObject(rowIndex);
        // Indexes outside 0 to 3 fall through to null.
        switch (columnIndex) {
            case 0:
                return vo.getEmpresa();
            case 1:
                return vo.getNome();
            case 2:
                return vo.getValorUtilizacao();
            case 3:
                return vo.getValorMensalidade();
        }
        return null;
    }
}
