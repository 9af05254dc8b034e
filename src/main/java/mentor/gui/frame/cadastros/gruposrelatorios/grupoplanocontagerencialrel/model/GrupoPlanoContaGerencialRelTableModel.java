/*
 * Exposes GrupoPlanoContaGerencialRelSub rows in a read-only two-column table. Column 0 is the
 * identifier of the row's getPlanoContaGerencial object, and column 1 is that object itself. Cells
 * are derived from the row object on each getValueAt call.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoplanocontagerencialrel.model;

import com.touchcomp.basementor.model.vo.GrupoPlanoContaGerencialRelSub;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoPlanoContaGerencialRelSub rows. Column indexes line up with GrupoPlanoContaGerencialRelColumnModel.
 */
public class GrupoPlanoContaGerencialRelTableModel extends StandardTableModel {

    public GrupoPlanoContaGerencialRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The identifier column reports Long so class-based renderers and sorters treat it as a
        // number; the object column reports Object.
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
        // Rows must be GrupoPlanoContaGerencialRelSub instances; any other type makes this cast
        // throw.
        GrupoPlanoContaGerencialRelSub vo = (GrupoPlanoContaGerencialRelSub) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // When the row has no linked object, this yields null rather than throwing a
                // NullPointerException.
                return vo.getPlanoContaGerencial() != null ? vo.getPlanoContaGerencial().getIdentificador() : null;
            case 1:
                return vo.getPlanoContaGerencial();
        }
        // Any index beyond 1 returns null.
        return null;
    }
}
