/*
 * Displays GrupoClassClientesRelSub rows read-only in two columns: the identifier of the object
 * from getClassificacaoClientes, then that object. For example, a row linked to identifier 3
 * yields 3 at index 0 and the linked object at index 1.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoclassificacaoclientesrel.model;

import com.touchcomp.basementor.model.vo.GrupoClassClientesRelSub;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoClassClientesRelSub rows. Column indexes line up with GrupoClassClientesRelColumnModel.
 */
public class GrupoClassClientesRelTableModel extends StandardTableModel {

    public GrupoClassClientesRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Two columns; raising this without adding cases in getValueAt would show null cells.
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Casting fails with ClassCastException if a row of another type is in the list.
        GrupoClassClientesRelSub vo = (GrupoClassClientesRelSub) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Null-safe access: a row with no linked object gives null rather than a
                // NullPointerException.
                return vo.getClassificacaoClientes() != null ? vo.getClassificacaoClientes().getIdentificador() : null;
            case 1:
                return vo.getClassificacaoClientes();
        }
        return null;
    }
}
