/*
 * Read-only table model over a list of Ncm with two columns: the code, typed as String, and the
 * exception rule, typed as Object.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.model;

import com.touchcomp.basementor.model.vo.Ncm;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NcmTableModel extends StandardTableModel {

    /**
     * Indexed by column, so valid indexes are 0 and 1.
     */
    private final Class[] types = new Class[]{String.class, Object.class};

    public NcmTableModel(List objects) {
        super(objects);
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row is expected to be an Ncm; a row of another type fails the cast.
        Ncm vo = (Ncm) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodigo();
            case 1:
                return vo.getRegraExcecaoNCM();
        }
        // Any column index other than 0 and 1 yields null.
        return null;
    }
}
