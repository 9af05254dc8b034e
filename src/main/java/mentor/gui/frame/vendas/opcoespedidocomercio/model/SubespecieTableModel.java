/*
 * Shows subspecies (SubEspecie) as a read-only two-column table of identifier and name, read from
 * the row object on every getValueAt call.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import com.touchcomp.basementor.model.vo.SubEspecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over SubEspecie rows. Column indexes line up with SubespecieColumnModel.
 */
public class SubespecieTableModel extends StandardTableModel {

    public SubespecieTableModel(List objects) {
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
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell accepts edits, whatever the row.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Any index past 1 falls through to null, in line with the two columns that getColumnCount
        // reports.
        SubEspecie vo = (SubEspecie) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
        }
        return null;
    }
}
