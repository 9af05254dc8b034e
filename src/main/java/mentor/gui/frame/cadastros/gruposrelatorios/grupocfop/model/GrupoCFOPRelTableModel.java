/*
 * Lists GrupoCFOPRelCFOP rows in a two-column read-only table. Column 0 shows the identifier of
 * the row's getCfop object, and column 1 shows the object itself. Nothing is stored per cell;
 * values are read from the row on each request.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocfop.model;

import com.touchcomp.basementor.model.vo.GrupoCFOPRelCFOP;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoCFOPRelCFOP rows. Column indexes line up with GrupoCFOPRelColumnModel.
 */
public class GrupoCFOPRelTableModel extends StandardTableModel {

    public GrupoCFOPRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The identifier column is typed Long so that class-driven renderers and sorters order it
        // numerically; other indexes report Object.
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
        GrupoCFOPRelCFOP vo = (GrupoCFOPRelCFOP) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a linked object yields null here instead of throwing.
                return vo.getCfop() != null ? vo.getCfop().getIdentificador() : null;
            case 1:
                return vo.getCfop();
        }
        return null;
    }
}
