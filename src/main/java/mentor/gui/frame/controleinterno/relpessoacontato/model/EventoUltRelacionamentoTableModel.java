/*
 * Shows the logs of a contact relationship as a read-only table with one log per row and four
 * columns: user, start date, end date and note.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventoUltRelacionamentoTableModel extends StandardTableModel {

    /**
     * Column classes by index, kept four long to match getColumnCount; a larger index given to
     * getColumnClass would fall outside the array.
     */
    private final Class[] types = new Class[]{String.class, Object.class, Object.class, String.class};

    public EventoUltRelacionamentoTableModel(List objects) {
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
        RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(rowIndex);
        // Rows are cast to RelPessoaContatoLog, so the list given to the constructor must hold
        // only those; an index outside 0 to 3 gives null.
        switch (columnIndex) {
            case 0:
                return vo.getUsuario();
            case 1:
                return vo.getDataInicial();
            case 2:
                return vo.getDataFinal();
            case 3:
                return vo.getObservacao();
        }
        return null;
    }
}
