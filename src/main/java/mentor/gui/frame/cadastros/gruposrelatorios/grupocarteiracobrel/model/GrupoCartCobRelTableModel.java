/*
 * Shows GrupoCarteiraCobrRelSub rows as a read-only two-column table. The first column holds the
 * identifier of the object from getCarteiraCobranca, and the second holds that object itself. Both
 * are read fresh from the row whenever a cell is requested.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocarteiracobrel.model;

import com.touchcomp.basementor.model.vo.GrupoCarteiraCobrRelSub;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoCarteiraCobrRelSub rows. Column indexes line up with GrupoCartCobRelColumnModel.
 */
public class GrupoCartCobRelTableModel extends StandardTableModel {

    public GrupoCartCobRelTableModel(List objects) {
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
                // Long for the identifier, so tables that choose renderers or sorters by column
                // class treat it as a number; column 1 stays Object.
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
        GrupoCarteiraCobrRelSub vo = (GrupoCarteiraCobrRelSub) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Yields null when the row has no linked object, so such a row shows an empty id
                // cell rather than throwing.
                return vo.getCarteiraCobranca() != null ? vo.getCarteiraCobranca().getIdentificador() : null;
            case 1:
                return vo.getCarteiraCobranca();
        }
        return null;
    }
}
