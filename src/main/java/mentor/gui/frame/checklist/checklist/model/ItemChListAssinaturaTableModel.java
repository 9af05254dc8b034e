/*
 * Read-only two-column view over CheckListAssinatura objects, showing each one's identifier and
 * description.
 */
package mentor.gui.frame.checklist.checklist.model;

import com.touchcomp.basementor.model.vo.CheckListAssinatura;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemChListAssinaturaTableModel extends StandardTableModel {

    /**
     * Both columns are typed Object, so even the identifier uses the default Object renderer; the
     * array length must equal getColumnCount.
     */
    private final Class[] types = new Class[]{Object.class, Object.class};

    public ItemChListAssinaturaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // An index past 1 throws ArrayIndexOutOfBoundsException instead of falling back to Object.
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CheckListAssinatura vo = (CheckListAssinatura) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }
}
