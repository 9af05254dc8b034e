/*
 * Table model over ProjetoParticipante rows: identifier, name and trade name are read through the
 * row's participant, while participant type and note come from the row itself. Only the type and
 * note columns accept edits, and setValueAt writes them straight back to the row object. The type
 * cell holds a TipoParticipanteProjeto, matching the combo editor set up by
 * ParticipanteProjetoColumnModel.
 */
package mentor.gui.frame.gestaoprojetos.model;

import com.touchcomp.basementor.model.vo.ProjetoParticipante;
import com.touchcomp.basementor.model.vo.TipoParticipanteProjeto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParticipanteProjetoTableModel extends StandardTableModel {

    public ParticipanteProjetoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 3:
                return true;
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Columns 0 to 2 call getParticipante() without a null check, so every row needs a
        // participant before it is displayed.
        ProjetoParticipante vo = (ProjetoParticipante) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getParticipante().getIdentificador();
            case 1:
                return vo.getParticipante().getNome();
            case 2:
                return vo.getParticipante().getNomeFantasia();
            case 3:
                return vo.getTipoPessoaProjeto();
            case 4:
                return vo.getObservacao();
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        ProjetoParticipante vo = (ProjetoParticipante) getObject(row);
        switch (column) {
            case 3:
                // The cast expects the TipoParticipanteProjeto chosen in the combo editor; a value
                // of any other type throws ClassCastException.
                vo.setTipoPessoaProjeto((TipoParticipanteProjeto) aValue);
                break;
            case 4:
                vo.setObservacao((String) aValue);
                break;
        }
    }

}
