/*
 * Table model that shows a list of ItemModeloEventos as two read-only columns, the event code and
 * the event description, both reached through each item's calculation type. Cell edits are
 * refused, and setValueAt is empty, so the rows only change when the underlying list does.
 */
package mentor.gui.frame.rh.modeloeventos.model;

import com.touchcomp.basementor.model.vo.ItemModeloEventos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventoTableModel extends StandardTableModel{
    public EventoTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false
    };
    Class[] types = new Class[]{Long.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemModeloEventos vo = (ItemModeloEventos) getObject(rowIndex);
        switch (columnIndex){
            // Each item needs a calculation type with an event, since both columns follow that
            // chain with no null check; any other column index yields null.
            case 0: return vo.getTipoCalculoEvento().getEvento().getCodigo();
            case 1: return vo.getTipoCalculoEvento().getEvento().getDescricao();
            default: return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {}
    
}
