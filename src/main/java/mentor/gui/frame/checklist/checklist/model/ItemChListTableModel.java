package mentor.gui.frame.checklist.checklist.model;

import com.touchcomp.basementor.model.vo.CheckListItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemChListTableModel extends StandardTableModel {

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

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CheckListItem vo = (CheckListItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getModeloCheckListItem() != null ? vo.getModeloCheckListItem().getDescricao() : null;
            case 3:
                return vo.getObservacao();
        }
        return null;
    }
}
