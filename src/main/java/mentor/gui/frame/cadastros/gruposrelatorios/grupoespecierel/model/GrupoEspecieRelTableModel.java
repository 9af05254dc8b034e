/*
 * Backs a read-only two-column table of GrupoEspecieRelEsp rows. The first column is the
 * identifier of the object from getEspecie, and the second is that object. Values are read from
 * the row on each getValueAt call.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoespecierel.model;

import com.touchcomp.basementor.model.vo.GrupoEspecieRelEsp;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoEspecieRelEsp rows. Column indexes line up with GrupoEspecieRelColumnModel.
 */
public class GrupoEspecieRelTableModel extends StandardTableModel {

    public GrupoEspecieRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is Long so class-based renderers and sorters treat it as a number, while column
        // 1 is Object.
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
        // The table never edits cells, so row objects are not changed through it.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoEspecieRelEsp vo = (GrupoEspecieRelEsp) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A missing linked object gives null here instead of a NullPointerException.
                return vo.getEspecie() != null ? vo.getEspecie().getIdentificador() : null;
            case 1:
                return vo.getEspecie();
        }
        return null;
    }
}
