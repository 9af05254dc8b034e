/*
 * Four-column view over CheckListItem objects: the identifier, the description of its model item,
 * the chosen option and an observation. The last two are edited by the user and written straight
 * into the row's object.
 */
package mentor.gui.frame.checklist.checklist.model;

import com.touchcomp.basementor.model.vo.CheckListItem;
import com.touchcomp.basementor.model.vo.ModeloCheckListItemOpcao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemChListTableModel extends StandardTableModel {

    /**
     * All four columns are typed Object; the array needs one entry per column, and an index past 3
     * throws in getColumnClass.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class};

    public ItemChListTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * The option (column 2, chosen in the combo of ItemChListColumnModel) and the observation
     * (column 3) are filled in by the user.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2 || columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CheckListItem vo = (CheckListItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // An item without a model item shows an empty description.
                return vo.getModeloCheckListItem() != null ? vo.getModeloCheckListItem().getDescricao() : null;
            case 2:
                return vo.getModeloCheckListItOpcao();
            case 3:
                return vo.getObservacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CheckListItem vo = (CheckListItem) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The value must be a ModeloCheckListItemOpcao, as chosen in the column's combo;
                // null clears the choice.
                vo.setModeloCheckListItOpcao((ModeloCheckListItemOpcao) aValue);
                break;
            case 3:
                // The observation arrives as text and replaces the stored one; other indexes are
                // ignored.
                vo.setObservacao((String) aValue);
                break;
        }
    }
}
