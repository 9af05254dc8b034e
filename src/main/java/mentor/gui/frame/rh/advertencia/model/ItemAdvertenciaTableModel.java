/*
 * An editable one-column table model over a list of ItemTipoAdvertencia. getValueAt reads each
 * item's description, and setValueAt writes edits straight back into the same object in the list.
 * Changes therefore live on the items themselves, not in a separate buffer.
 */
package mentor.gui.frame.rh.advertencia.model;

import com.touchcomp.basementor.model.vo.ItemTipoAdvertencia;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemAdvertenciaTableModel extends StandardTableModel {

    public ItemAdvertenciaTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 0 exists. Any higher index throws ArrayIndexOutOfBoundsException here and in
     * getColumnClass.
     */
    boolean[] canEdit = new boolean[]{
        true
    };
    Class[] types = new Class[]{String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[ columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemTipoAdvertencia vo = (ItemTipoAdvertencia) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemTipoAdvertencia vo = (ItemTipoAdvertencia) getObjects().get(row);
        switch (column) {
            case 0:
                // The value is cast to String, so the editor must supply text. A null value clears
                // the description.
                vo.setDescricao((String) aValue);
                break;
        }
    }
}
