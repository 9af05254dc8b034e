/*
 * Adapts a list of GrupoCentroEstoqueRelSub rows for read-only display. Column 0 is the identifier
 * of the row's getCentroEstoque object, and column 1 is that object itself. For example, a row
 * linked to an object with identifier 7 shows 7 and the object.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocentroEstoquerel.model;

import com.touchcomp.basementor.model.vo.GrupoCentroEstoqueRelSub;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoCentroEstoqueRelSub rows. Column indexes line up with GrupoCentroEstoqueRelColumnModel.
 */
public class GrupoCentroEstoqueRelTableModel extends StandardTableModel {

    public GrupoCentroEstoqueRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must stay in step with the two cases in getValueAt and getColumnClass.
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
        // The cast throws ClassCastException if the list given to the constructor holds any other
        // type.
        GrupoCentroEstoqueRelSub vo = (GrupoCentroEstoqueRelSub) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Null-safe: an unlinked row gives null here instead of a NullPointerException.
                return vo.getCentroEstoque() != null ? vo.getCentroEstoque().getIdentificador() : null;
            case 1:
                return vo.getCentroEstoque();
        }
        return null;
    }
}
