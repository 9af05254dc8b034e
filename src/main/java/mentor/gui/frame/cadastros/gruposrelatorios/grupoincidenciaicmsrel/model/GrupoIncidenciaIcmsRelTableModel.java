/*
 * Adapts GrupoIncidenciaIcmsRelSub rows to a read-only two-column table. The first column is the
 * identifier of the getIncidenciaIcms object, and the second is that object. Cells are computed
 * from the row on each getValueAt call.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoincidenciaicmsrel.model;

import com.touchcomp.basementor.model.vo.GrupoIncidenciaIcmsRelSub;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoIncidenciaIcmsRelSub rows. Column indexes line up with GrupoIncidenciaIcmsRelColumnModel.
 */
public class GrupoIncidenciaIcmsRelTableModel extends StandardTableModel {

    public GrupoIncidenciaIcmsRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Two columns, kept in step with the cases in getValueAt.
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
        // Rows must be GrupoIncidenciaIcmsRelSub instances, or this cast throws.
        GrupoIncidenciaIcmsRelSub vo = (GrupoIncidenciaIcmsRelSub) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // When the row has no linked object, the cell is null instead of causing a
                // NullPointerException.
                return vo.getIncidenciaIcms() != null ? vo.getIncidenciaIcms().getIdentificador() : null;
            case 1:
                return vo.getIncidenciaIcms();
        }
        // Indexes outside 0 and 1 yield null.
        return null;
    }
}
