/*
 * Shows manifest events for received NF-e in a read-only five-column grid, one EvtNFeManifestoDest
 * per row. Each column reads one getter of that row, and getColumnClass gives the table the
 * matching value kind for each column.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut.model;

import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over EvtNFeManifestoDest rows. Column indexes line up with NFeAutEvtManifestoColumnModel.
 */
public class NFeAutEvtManifestoTableModel extends StandardTableModel {

    public NFeAutEvtManifestoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of cases in getColumnClass and getValueAt. A larger count would
        // add columns typed Object whose cells are always null.
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Date.class;
            case 3:
                return Object.class;
            case 4:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EvtNFeManifestoDest vo = (EvtNFeManifestoDest) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTipoEvento();
            case 2:
                return vo.getDataEvento();
            case 3:
                return vo.getStatus();
            case 4:
                return vo.getMotivo();
        }
        return null;
    }
}
