/*
 * Adapts a list of ItemControleExamesVeiculos objects to a two-column, read-only grid: column 0
 * shows the vehicle's plate and column 1 its make and model.
 */
package mentor.gui.frame.rh.exameperiodico.model;

import com.touchcomp.basementor.model.vo.ItemControleExamesVeiculos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ControleExameVeiculoTableModel extends StandardTableModel {

    public ControleExameVeiculoTableModel(List objects) {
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
        // Each row must be an ItemControleExamesVeiculos with a vehicle set; any other column
        // index returns null.
        ItemControleExamesVeiculos vo = (ItemControleExamesVeiculos) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getVeiculo().getPlaca();
            case 1:
                return vo.getVeiculo().getMarcaModelo();
            default:
                return null;
        }
    }
}
