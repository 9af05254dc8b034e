/*
 * Shows GrupoLocalizacoesRelLoc rows in a read-only table: column 0 is the identifier of the
 * getLocalizacao object, and column 1 is that object. For example, a row linked to identifier 9
 * yields 9 and the object.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupolocalizacoesrel.model;

import com.touchcomp.basementor.model.vo.GrupoLocalizacoesRelLoc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoLocalizacoesRelLoc rows. Column indexes line up with GrupoLocalizacoesRelColumnModel.
 */
public class GrupoLocalizacoesRelTableModel extends StandardTableModel {

    public GrupoLocalizacoesRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Long for column 0 so class-driven renderers and sorters handle the identifier as a
        // number; column 1 is Object.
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
        // Casting fails with ClassCastException if the list holds rows of another type.
        GrupoLocalizacoesRelLoc vo = (GrupoLocalizacoesRelLoc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Null-safe: an unlinked row leaves the identifier cell null.
                return vo.getLocalizacao() != null ? vo.getLocalizacao().getIdentificador() : null;
            case 1:
                return vo.getLocalizacao();
        }
        return null;
    }
}
