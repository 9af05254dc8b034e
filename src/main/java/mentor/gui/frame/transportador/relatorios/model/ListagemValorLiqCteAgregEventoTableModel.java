/*
 * Shows a list of EventoTranspAgregado objects as a read-only three-column table: identifier,
 * description and a text label for the event type.
 */
package mentor.gui.frame.transportador.relatorios.model;

import com.touchcomp.basementor.model.vo.EventoTranspAgregado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.utilities.mentor.MentorConstants;

public class ListagemValorLiqCteAgregEventoTableModel extends StandardTableModel {

    public ListagemValorLiqCteAgregEventoTableModel(List objects) {
        super(objects);
    }

    /**
     * One entry per column, three in all, matching getColumnCount.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false
    };
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EventoTranspAgregado vo = (EventoTranspAgregado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                // Only MentorConstants.PROVENTO is shown as Provento; every other type value falls
                // through to Desconto, so a type of 5 would also read Desconto.
                if (vo.getTipoEvento() == MentorConstants.PROVENTO) {
                    return "Provento";
                }
                return "Desconto";
            default:
                return null;
        }
    }
}
