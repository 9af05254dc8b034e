/*
 * Read-only table model that shows maintenance plans in six columns, one row per
 * PlanoManutencaoAtivoAtivo held in the inherited object list. Each cell is read from the row's
 * nested PlanoManutencaoAtivo: identifier, description, control type description, limit,
 * periodicity and, when present, the control point type description.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivoAtivo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlanoManutencaoTableModel extends StandardTableModel  {
    
    public PlanoManutencaoTableModel(final List objects) {
        super(objects);
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, so the table only displays plans.
        return false;
    }
    
    @Override
    public Class getColumnClass(int columnIndex) {
        // Column types must match what getValueAt returns for the same index so renderers and
        // sorting treat them correctly, for example Long for the identifier in column 0.
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return Integer.class;
            }
            case 4: {
                return Integer.class;
            }
              case 5: {
                return String.class;
            }
            default:
                return Object.class;
        }
    }
    
    @Override
    public int getColumnCount() {
        return 6;
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are cast without a check, so every object in the list must be a
        // PlanoManutencaoAtivoAtivo.
        PlanoManutencaoAtivoAtivo vo = (PlanoManutencaoAtivoAtivo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getPlanoManutencaoAtivo().getIdentificador();
            }
            case 1: {
                return vo.getPlanoManutencaoAtivo().getDescricao();
            }
            case 2: {
                return vo.getPlanoManutencaoAtivo().getTipoControle().getDescricao();
            }
            case 3: {
                return vo.getPlanoManutencaoAtivo().getLimite();
            }
            case 4: {
                return vo.getPlanoManutencaoAtivo().getPeriodicidade();
            }
             case 5: {
                 // When the control point type is null, case 5 leaves the switch and the method
                 // returns null, which shows as an empty cell.
                 if (vo.getPlanoManutencaoAtivo().getTipoPontoControle() != null) {
                     return vo.getPlanoManutencaoAtivo().getTipoPontoControle().getDescricao();
                 }
            }
        }
        return null;
    }
}
