/*
 * Read-only two-column view over Transportador objects, showing each row's identifier and its
 * person object.
 */
package mentor.gui.frame.cadastros.transportes.calculofrete.model;

import com.touchcomp.basementor.model.vo.Transportador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over Transportador rows. Column indexes line up with TransportadorColumnModel.
 */
public class TransportadorTableModel extends StandardTableModel {

    public TransportadorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Matches the two cases in getValueAt; indexes past 1 would read as null.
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
        Transportador vo = (Transportador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The whole person object goes to the cell, and with the Object column class the
                // default renderer shows it by its toString text.
                return vo.getPessoa();
        }
        return null;
    }
}
