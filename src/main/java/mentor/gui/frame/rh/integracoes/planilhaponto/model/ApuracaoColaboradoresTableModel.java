/*
 * Presents a list of ColaboradorApuracaoPontoFolha rows as a read-only three-column table, taking
 * the registration number, the person name and the work-shift description from each row's
 * colaborador. The canEdit and types arrays are indexed by column, so they must keep the length
 * reported by getColumnCount.
 */
package mentor.gui.frame.rh.integracoes.planilhaponto.model;

import com.touchcomp.basementor.model.vo.ColaboradorApuracaoPontoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ApuracaoColaboradoresTableModel extends StandardTableModel {

    public ApuracaoColaboradoresTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{String.class, String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object is cast, so the list must hold only ColaboradorApuracaoPontoFolha
        // entries.
        ColaboradorApuracaoPontoFolha vo = (ColaboradorApuracaoPontoFolha) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                // A colaborador with no horario de trabalho shows the fixed text below instead of
                // a shift description.
                if (vo.getColaborador().getHorarioTrabalho() != null) {
                    return vo.getColaborador().getHorarioTrabalho().getTurnoDeTrabalho().getDescricao().toUpperCase();
                }
                return "Colaborador sem Horario";
            default:
                return null;
        }
    }

}
