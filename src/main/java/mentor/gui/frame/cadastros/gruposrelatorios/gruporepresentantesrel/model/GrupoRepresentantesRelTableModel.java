/*
 * Presents GrupoRepresentantesRelRep rows in a read-only table. Column 0 holds the identifier of
 * the row's getRepresentante object, and column 1 holds that object. Each value is taken from the
 * row object on every getValueAt call, so changes to the row show on the next repaint.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.gruporepresentantesrel.model;

import com.touchcomp.basementor.model.vo.GrupoRepresentantesRelRep;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoRepresentantesRelRep rows. Column indexes line up with GrupoRepresentantesRelColumnModel.
 */
public class GrupoRepresentantesRelTableModel extends StandardTableModel {

    public GrupoRepresentantesRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The identifier column is Long so class-based renderers and sorters treat it as a number;
        // other indexes report Object.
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
        // Rows must be GrupoRepresentantesRelRep; any other type makes this cast throw
        // ClassCastException.
        GrupoRepresentantesRelRep vo = (GrupoRepresentantesRelRep) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a linked representante yields null here rather than throwing.
                return vo.getRepresentante() != null ? vo.getRepresentante().getIdentificador() : null;
            case 1:
                return vo.getRepresentante();
        }
        // Indexes outside 0 and 1 fall through to null.
        return null;
    }
}
