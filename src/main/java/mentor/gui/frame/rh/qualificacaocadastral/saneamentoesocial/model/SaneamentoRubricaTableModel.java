/*
 * Read-only table model over HashMap rows, each holding a TipoCalculoEvento under RUBRICA and a
 * status under STATUS. Columns 0 to 2 read the event linked to that calculation type, its
 * identifier, code and upper-cased description, and column 3 passes the status through.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SaneamentoRubricaTableModel extends StandardTableModel {

    public SaneamentoRubricaTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    /**
     * Four types for the four reported columns; the Long entries cover the identifier and code.
     */
    Class[] types = new Class[]{Long.class, Long.class, String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObjects().get(rowIndex);
        // The calculation type must have its event set, because columns 0 to 2 read through
        // getEvento.
        TipoCalculoEvento evento = (TipoCalculoEvento) hash.get("RUBRICA");
        switch (columnIndex) {
            case 0:
                return evento.getEvento().getIdentificador();
            case 1:
                return evento.getEvento().getCodigo();
            case 2:
                // Upper-cased for display only, so a description such as Salario shows as SALARIO.
                return evento.getEvento().getDescricao().toUpperCase();
            case 3:
                // Status is returned as stored, with no conversion to the String column type.
                return hash.get("STATUS");
        }
        return null;
    }
}
