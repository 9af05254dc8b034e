/*
 * Backs the one-column, read-only grid of correction groups, showing each TagCartCorrecaoPai's tag
 * as text.
 */
package mentor.gui.frame.transportador.eventocartacorrecaocte.model;

import com.touchcomp.basementor.model.vo.TagCartCorrecaoPai;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TagCartCorrecaoPaiCTeTableModel extends StandardTableModel {

    public TagCartCorrecaoPaiCTeTableModel(List objects) {
        super(objects);
    }
    /**
     * Per-column edit flags and column types, indexed by column; each array holds one entry,
     * matching getColumnCount, so any other index throws ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{
        false
    };
    Class[] types = new Class[]{
        String.class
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
        TagCartCorrecaoPai vo = (TagCartCorrecaoPai) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                // Any column other than 0 falls out of the switch and yields null.
                return vo.getTag();
        }
        return null;
    }
}
