/*
 * Adapts a list of ItemControleExamesFuncao objects to a two-column, read-only grid: column 0
 * shows the CBO code of the item's function and column 1 the function's description.
 */
package mentor.gui.frame.rh.exameperiodico.model;

import com.touchcomp.basementor.model.vo.ItemControleExamesFuncao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ControleExamePeriodoTableModel extends StandardTableModel {

    public ControleExamePeriodoTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column and all false, so no cell can be edited; it has two entries to match
     * getColumnCount, so columnIndex must be 0 or 1.
     */
    boolean[] canEdit = new boolean[]{
        false, false
    };
    Class[] types = new Class[]{
        String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an ItemControleExamesFuncao whose function has a CBO; any other column
        // index returns null.
        ItemControleExamesFuncao vo = (ItemControleExamesFuncao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getFuncao().getCbo().getCodigo();
            case 1:
                return vo.getFuncao().getDescricao();
            default:
                return null;
        }
    }
}
