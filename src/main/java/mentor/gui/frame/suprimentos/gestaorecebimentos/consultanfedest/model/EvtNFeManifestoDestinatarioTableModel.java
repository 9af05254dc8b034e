/*
 * Shows recorded manifest events of destined NF-e in seven read-only columns. getColumnClass and
 * getValueAt follow one index order: identifier, note number, key, event type, date, status and
 * reason.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.consultanfedest.model;

import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over EvtNFeManifestoDest rows. Column indexes line up with EvtNFeManifestoDestinatarioColumnModel.
 */
public class EvtNFeManifestoDestinatarioTableModel extends StandardTableModel {

    public EvtNFeManifestoDestinatarioTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                // Event type and status come back as objects, so they are typed Object and left to
                // the default renderer.
                return Object.class;
            case 4:
                return Date.class;
            case 5:
                return Object.class;
            case 6:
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
        // Every row must be an EvtNFeManifestoDest; unknown indexes give null.
        EvtNFeManifestoDest vo = (EvtNFeManifestoDest) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumeroNota();
            case 2:
                return vo.getChave();
            case 3:
                return vo.getTipoEvento();
            case 4:
                return vo.getDataEvento();
            case 5:
                return vo.getStatus();
            case 6:
                return vo.getMotivo();
        }
        return null;
    }
}
