/*
 * Read-only three-column view over OrigemCheckListChList objects that shows, for each one, the
 * identifier, description and observation of its ModeloCheckList.
 */
package mentor.gui.frame.checklist.origemchecklist.model;

import com.touchcomp.basementor.model.vo.OrigemCheckListChList;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OrigemCheckListChListTableModel extends StandardTableModel {

    /**
     * Three entries, one per column; an index past 2 throws in getColumnClass.
     */
    private final Class[] types = new Class[]{Integer.class, Object.class, Object.class};

    public OrigemCheckListChListTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrigemCheckListChList vo = (OrigemCheckListChList) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each column checks the model for null, so a row without a ModeloCheckList shows
                // three empty cells.
                return vo.getModeloCheckList() != null ? vo.getModeloCheckList().getIdentificador() : null;
            case 1:
                return vo.getModeloCheckList() != null ? vo.getModeloCheckList().getDescricao() : null;
            case 2:
                return vo.getModeloCheckList() != null ? vo.getModeloCheckList().getObservacao() : null;
        }
        return null;
    }
}
