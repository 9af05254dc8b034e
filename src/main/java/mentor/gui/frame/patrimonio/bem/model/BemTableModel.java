/*
 * Table model that lists assets in three fixed, non-editable columns: identifier, code and
 * description, which getValueAt reads from each Bem.
 */
package mentor.gui.frame.patrimonio.bem.model;

import com.touchcomp.basementor.model.vo.Bem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are assets (Bem), read only, in the columns of BemColumnModel: id, code and description.
 */
public class BemTableModel extends StandardTableModel {

    /**
     * Column classes by index, matching the three cases of getValueAt. An index above 2 would
     * overflow this array.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class};

    public BemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Bem vo = (Bem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getDescricao();
            default:
                // Not reached for the three declared columns.
                return null;
        }
    }
}
