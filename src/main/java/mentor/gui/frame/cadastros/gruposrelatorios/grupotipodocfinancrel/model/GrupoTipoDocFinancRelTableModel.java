/*
 * Lists the financial document types of a report group read-only in two columns: the type's
 * identifier, and the type object itself as an Object cell. Every cell read casts its row, so the
 * list given to the constructor must hold only GrupoTipoDocFinancRelSub.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupotipodocfinancrel.model;

import com.touchcomp.basementor.model.vo.GrupoTipoDocFinancRelSub;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoTipoDocFinancRelSub rows. Column indexes line up with GrupoTipoDocFinancRelColumnModel.
 */
public class GrupoTipoDocFinancRelTableModel extends StandardTableModel {

    public GrupoTipoDocFinancRelTableModel(List objects) {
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
        GrupoTipoDocFinancRelSub vo = (GrupoTipoDocFinancRelSub) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no document type shows an empty identifier instead of failing on the
                // null.
                return vo.getTipoDocFinanc() != null ? vo.getTipoDocFinanc().getIdentificador() : null;
            case 1:
                return vo.getTipoDocFinanc();
        }
        return null;
    }
}
