/*
 * Adapts EventoConvencaoColetiva items to a read-only three-column table. Each row reaches its
 * event through the item's calculation type and shows the event's code, its description and a
 * provento or desconto label.
 */
package mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.EventoConvencaoColetiva;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EvtConvencaoColetivaTableModel extends StandardTableModel {

    public EvtConvencaoColetivaTableModel(List objects) {
        super(objects);
    }

    /**
     * All three columns are read-only, so the table's editors never write back to the items.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false
    };

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class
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
        EventoConvencaoColetiva item = (EventoConvencaoColetiva) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return item.getTipoCalculoEvento().getEvento().getDescricao();
            case 2:
                // The event type is compared with the EVENTO_PROVENTO constant's value, and every
                // other type is labelled as a desconto; both labels keep their padding spaces as
                // written.
                if (item.getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    return "  Provento ";
                }
                return " Desconto ";

        }
        return null;
    }
}
