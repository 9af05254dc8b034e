/*
 * Presents a list of ItemSetorTipoEventoEsoc rows as a read-only two-column table that shows each
 * item's setor identifier and description. The column count, the canEdit flags and the types array
 * must stay the same length, because isCellEditable and getColumnClass index the arrays directly
 * by column.
 */
package mentor.gui.frame.rh.eventosesocial.model.setortipoeventoesoc;

import com.touchcomp.basementor.model.vo.ItemSetorTipoEventoEsoc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SetorTipoEventoEsocTableModel extends StandardTableModel {

    public SetorTipoEventoEsocTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false
    };

    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes every list element is an ItemSetorTipoEventoEsoc; an element of any
        // other type throws ClassCastException.
        ItemSetorTipoEventoEsoc _itemSetorTipoEventoEsoc = (ItemSetorTipoEventoEsoc) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both columns require the item to carry a setor usuario, since getSetorUsuario()
                // is dereferenced without a check.
                return _itemSetorTipoEventoEsoc.getSetorUsuario().getIdentificador();
            case 1:
                return _itemSetorTipoEventoEsoc.getSetorUsuario().getDescricao();
        }
        return null;
    }
}
