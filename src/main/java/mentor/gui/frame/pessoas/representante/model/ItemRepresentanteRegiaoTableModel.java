/*
 * Adapts a list of ItemRepresentanteRegiao objects to a one-column, read-only table that shows
 * each item's region name. getValueAt takes the row's object from the inherited getObject and
 * reads the name through the item's region.
 */
package mentor.gui.frame.pessoas.representante.model;

import com.touchcomp.basementor.model.vo.ItemRepresentanteRegiao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemRepresentanteRegiaoTableModel extends StandardTableModel {

    public ItemRepresentanteRegiaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column number, so its length must match getColumnCount; column 0 is not editable,
     * so the table's own editors never call setValueAt.
     */
    boolean[] canEdit = new boolean[]{
        false
    };

    Class[] types = new Class[]{
        java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemRepresentanteRegiao vo = (ItemRepresentanteRegiao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A null name is shown as an empty string, so the String column never displays
                // null.
                if (vo.getRegiao().getNome() != null) {
                    return vo.getRegiao().getNome();
                }
                return "";
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        ItemRepresentanteRegiao vo = (ItemRepresentanteRegiao) obj;
        switch (column) {
            case 0:
                // A null value leaves the stored name unchanged; anything else must be a String or
                // the cast fails.
                if (aValue != null) {
                    vo.getRegiao().setNome((String) aValue);
                }
        }
    }
}
