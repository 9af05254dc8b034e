/*
 * Read-only table model that shows each DTOPatches.Patch as seven columns: number, description,
 * version code, version text, URL, responsible person and date. getColumnCount, getColumnClass and
 * getValueAt must agree index by index, and none of them shows the caminho field.
 */
package mentor.gui.frame.dadosbasicos.versaomentor.model;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.dadosbasicos.versaomentor.DTOPatches;

/**
 * Table model over DTOPatches.Patch rows. Column indexes line up with PacthesColumnModel.
 */
public class PacthesTableModel extends StandardTableModel {

    public PacthesTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // This must match the seven cases, 0 to 6, in both switches below.
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The declared classes let the table choose a renderer by type, so column 6 is treated as
        // a Date and columns 0 and 2 as numbers.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Date.class;
        }
        // An index outside 0 to 6 falls back to Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a DTOPatches.Patch; any other type makes this cast throw a
        // ClassCastException.
        DTOPatches.Patch vo = (DTOPatches.Patch) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumero();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getVersaoPathCodigo();
            case 3:
                return vo.getVersaoPath();
            case 4:
                return vo.getUrl();
            case 5:
                return vo.getResponsavel();
            case 6:
                return vo.getData();
        }
        // An index outside 0 to 6 yields an empty cell.
        return null;
    }
}
