/*
 * Lists GrupoFabricantesRelFab rows in a read-only table with two columns: the identifier from
 * getFabricante, then the object from getFabricante. For example, a row linked to identifier 5
 * shows 5 and that object.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupofabricantesrel.model;

import com.touchcomp.basementor.model.vo.GrupoFabricantesRelFab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoFabricantesRelFab rows. Column indexes line up with GrupoLocalizacoesRelColumnModel.
 */
public class GrupoFabricantesRelTableModel extends StandardTableModel {

    public GrupoFabricantesRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must match the two cases that getValueAt and getColumnClass handle.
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
        // The cast assumes every row in the list is a GrupoFabricantesRelFab; any other type
        // throws.
        GrupoFabricantesRelFab vo = (GrupoFabricantesRelFab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Null-safe: when no object is linked, the id cell is null rather than an
                // exception.
                return vo.getFabricante() != null ? vo.getFabricante().getIdentificador() : null;
            case 1:
                return vo.getFabricante();
        }
        return null;
    }
}
