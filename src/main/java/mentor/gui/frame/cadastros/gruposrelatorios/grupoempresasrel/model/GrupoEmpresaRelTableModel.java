/*
 * Presents GrupoEmpresasRelEmp rows read-only in two columns. Column 0 is the identifier of the
 * object from getEmpresa, and column 1 is that object itself. Each cell is derived from the row
 * object when it is requested.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoempresasrel.model;

import com.touchcomp.basementor.model.vo.GrupoEmpresasRelEmp;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoEmpresasRelEmp rows. Column indexes line up with GrupoEmpresaRelColumnModel.
 */
public class GrupoEmpresaRelTableModel extends StandardTableModel {

    public GrupoEmpresaRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Two columns; this count must agree with the cases in getValueAt.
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
        // Rows must be GrupoEmpresasRelEmp; any other type makes this cast throw
        // ClassCastException.
        GrupoEmpresasRelEmp vo = (GrupoEmpresasRelEmp) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Yields null if the row has no empresa, so an unlinked row shows an empty id
                // cell.
                return vo.getEmpresa() != null ? vo.getEmpresa().getIdentificador() : null;
            case 1:
                return vo.getEmpresa();
        }
        return null;
    }
}
