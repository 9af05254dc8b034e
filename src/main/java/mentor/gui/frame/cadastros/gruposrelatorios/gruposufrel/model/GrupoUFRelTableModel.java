/*
 * Lists the federative units of a report group read-only in two columns: the unit's identifier,
 * and the unit object itself as an Object cell. Every cell read casts its row, so the list given
 * to the constructor must hold only GrupoUnidFederativaRelUF.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.gruposufrel.model;

import com.touchcomp.basementor.model.vo.GrupoUnidFederativaRelUF;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoUnidFederativaRelUF rows. Column indexes line up with GrupoUFRelColumnModel.
 */
public class GrupoUFRelTableModel extends StandardTableModel {

    public GrupoUFRelTableModel(List objects) {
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
        GrupoUnidFederativaRelUF vo = (GrupoUnidFederativaRelUF) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no unit shows an empty identifier instead of failing on the null.
                return vo.getUnidadeFederativa() != null ? vo.getUnidadeFederativa().getIdentificador() : null;
            case 1:
                return vo.getUnidadeFederativa();
        }
        return null;
    }
}
