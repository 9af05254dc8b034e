/*
 * Feeds a read-only table with GrupoClientesRelCli rows. Column 0 carries the identifier from
 * getCliente, and column 1 carries the client object returned by getCliente. Values are pulled
 * from the row on every cell request.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoclientesrel.model;

import com.touchcomp.basementor.model.vo.GrupoClientesRelCli;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoClientesRelCli rows. Column indexes line up with GrupoClientesRelColumnModel.
 */
public class GrupoClientesRelTableModel extends StandardTableModel {

    public GrupoClientesRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Fixed at two to match the cases handled in getValueAt and getColumnClass.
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
        // The list passed to the constructor must hold GrupoClientesRelCli objects, or this cast
        // throws.
        GrupoClientesRelCli vo = (GrupoClientesRelCli) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no linked client yields null instead of a NullPointerException.
                return vo.getCliente() != null ? vo.getCliente().getIdentificador() : null;
            case 1:
                return vo.getCliente();
        }
        return null;
    }
}
