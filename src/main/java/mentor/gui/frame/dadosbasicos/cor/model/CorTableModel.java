/*
 * Supplies a read-only two-column table of Cor records, showing each row's identifier and name
 * from the list given to the constructor.
 */
package mentor.gui.frame.dadosbasicos.cor.model;

import com.touchcomp.basementor.model.vo.Cor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CorTableModel extends StandardTableModel {

    public CorTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays are indexed by column and hold two entries, so columnIndex must be 0 or 1; every
     * canEdit entry is false, so no cell is editable.
     */
    boolean[] canEdit = new boolean[]{false, false, };
    Class[] types = new Class[]{Long.class, String.class, };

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
        Cor vo = (Cor) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
        }
        // Reached only for a column other than 0 or 1.
        return null;
    }

}
