/*
 * Shows one read-only row per PontoColaborador: its identifier, its collaborator and, in the last
 * column, the PontoColaborador itself. The last column is typed Object, so the cell shows the
 * entry's own string form. Rows come from the list given to the constructor and are read back
 * through getObject.
 */
package mentor.gui.frame.rh.integracoes.leituraponto.model;

import com.touchcomp.basementor.model.vo.PontoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AberturaPontoTableModel extends StandardTableModel {

    /**
     * One class per column, in column order; getColumnClass indexes it directly, so it must stay
     * as long as getColumnCount.
     */
    private final Class[] types = new Class[]{Long.class, String.class, Object.class};

    public AberturaPontoTableModel(List objects) {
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
        PontoColaborador vo = (PontoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getColaborador();
            case 2:
                // The whole entry is returned, not a field of it, so the Descrição cell relies on
                // how PontoColaborador renders itself.
                return vo;
        }
        return null;
    }
}
