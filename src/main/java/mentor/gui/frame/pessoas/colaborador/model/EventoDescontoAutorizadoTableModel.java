/*
 * Shows a read-only list of TipoCalculoEvento entries by their event's code, description and type
 * label. The column count, the canEdit and types arrays, and the switch in getValueAt share three
 * positions and must be changed together.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventoDescontoAutorizadoTableModel extends StandardTableModel {

    public EventoDescontoAutorizadoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
            false, false, false
    };
    Class[] types = new Class[]{
            Long.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[ columnIndex ];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[ columnIndex ];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be TipoCalculoEvento instances, because the cast is unchecked.
        TipoCalculoEvento vo = ( TipoCalculoEvento ) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEvento().getCodigo();
            case 1:
                return vo.getEvento().toString();
            case 2:
                // Code 0 shows Provento and code 1 shows Desconto. Any other code leaves the
                // switch, and the cell is null.
                if (vo.getEvento().getTipoEvento().equals( ( short ) 0 )) {
                    return "Provento";
                } else if (vo.getEvento().getTipoEvento().equals( ( short ) 1 )) {
                    return "Desconto";
                }
        }
        return null;
    }

}
