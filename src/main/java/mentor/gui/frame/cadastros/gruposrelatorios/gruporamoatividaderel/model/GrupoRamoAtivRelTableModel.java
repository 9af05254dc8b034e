/*
 * Adapts GrupoRamoAtividadeRelSub rows to a read-only two-column table. Column 0 is the identifier
 * of the getRamoAtividade object, and column 1 is that object itself. For example, a row linked to
 * identifier 6 yields 6 and the object.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.gruporamoatividaderel.model;

import com.touchcomp.basementor.model.vo.GrupoRamoAtividadeRelSub;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoRamoAtividadeRelSub rows. Column indexes line up with GrupoRamoAtivRelColumnModel.
 */
public class GrupoRamoAtivRelTableModel extends StandardTableModel {

    public GrupoRamoAtivRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must match the two cases that getValueAt handles.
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
        // Rows of any other type make this cast throw ClassCastException.
        GrupoRamoAtividadeRelSub vo = (GrupoRamoAtividadeRelSub) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // When no object is linked, the cell is null instead of causing a
                // NullPointerException.
                return vo.getRamoAtividade() != null ? vo.getRamoAtividade().getIdentificador() : null;
            case 1:
                return vo.getRamoAtividade();
        }
        return null;
    }
}
