/*
 * Lists the subspecies of a report group read-only in two columns: the subspecies identifier, and
 * the subspecies object itself as an Object cell. Every cell read casts its row, so the list given
 * to the constructor must hold only GrupoSubespecieRelSub.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.gruposubespecierel.model;

import com.touchcomp.basementor.model.vo.GrupoSubespecieRelSub;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoSubespecieRelSub rows. Column indexes line up with GrupoSubespecieRelColumnModel.
 */
public class GrupoSubespecieRelTableModel extends StandardTableModel {

    public GrupoSubespecieRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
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
        // Any index other than 0 or 1 is typed Object, and getValueAt gives null for it.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoSubespecieRelSub vo = (GrupoSubespecieRelSub) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no subspecies shows an empty identifier instead of failing on the
                // null.
                return vo.getSubespecie() != null ? vo.getSubespecie().getIdentificador() : null;
            case 1:
                return vo.getSubespecie();
        }
        return null;
    }
}
