/*
 * Lists the SPED item types of a report group read-only in two columns: the type's code as text,
 * and the type object itself as an Object cell. Every cell read casts its row, so the list given
 * to the constructor must hold only GrupoTipoItemSpedRelSub.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupotipoitemspedrel.model;

import com.touchcomp.basementor.model.vo.GrupoTipoItemSpedRelSub;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoTipoItemSpedRelSub rows. Column indexes line up with GrupoTipoItemSpedRelColumnModel.
 */
public class GrupoTipoItemSpedRelTableModel extends StandardTableModel {

    public GrupoTipoItemSpedRelTableModel(List objects) {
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
                return String.class;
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
        GrupoTipoItemSpedRelSub vo = (GrupoTipoItemSpedRelSub) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no item type shows an empty code instead of failing on the null.
                return vo.getTipoItemSped() != null ? vo.getTipoItemSped().getCodigo() : null;
            case 1:
                return vo.getTipoItemSped();
        }
        return null;
    }
}
