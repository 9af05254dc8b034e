/*
 * Backs a read-only table of GrupoNCMRelNCM rows with two columns: the identifier from getNcm,
 * then the object from getNcm. Each value is read from the row on every getValueAt call.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.gruponcm.model;

import com.touchcomp.basementor.model.vo.GrupoNCMRelNCM;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoNCMRelNCM rows. Column indexes line up with GrupoNCMRelColumnModel.
 */
public class GrupoNCMRelTableModel extends StandardTableModel {

    public GrupoNCMRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is typed Long so numeric rendering and sorting apply to the identifier; other
        // indexes report Object.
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
        // The list must hold GrupoNCMRelNCM rows, or this cast throws ClassCastException.
        GrupoNCMRelNCM vo = (GrupoNCMRelNCM) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no linked object gives null instead of a NullPointerException.
                return vo.getNcm() != null ? vo.getNcm().getIdentificador() : null;
            case 1:
                return vo.getNcm();
        }
        return null;
    }
}
