/*
 * Shows NcmAliquotaUF objects as state identifier, state and ICMS rate, and only the rate can be
 * edited. setValueAt writes the edited rate straight into the row's object and then fires a cell
 * update so the table redraws it.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.ncm.model;

import com.touchcomp.basementor.model.vo.NcmAliquotaUF;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over NcmAliquotaUF rows. Column indexes line up with NcmAliquotaUFColumnModel.
 */
public class NcmAliquotaUFTableModel extends StandardTableModel {

    public NcmAliquotaUFTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // The state cell holds the object returned by getUf, so it is typed Object rather
                // than a specific class.
                return Object.class;
            case 2:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 2:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NcmAliquotaUF vo = (NcmAliquotaUF) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row whose state is null shows an empty id cell instead of throwing
                // NullPointerException.
                return vo.getUf() != null ? vo.getUf().getIdentificador() : null;
            case 1:
                return vo.getUf();
            case 2:
                return vo.getAliquotaIcms();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        NcmAliquotaUF vo = (NcmAliquotaUF) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The editor must hand over a Double or null; any other type fails the cast with
                // ClassCastException.
                vo.setAliquotaIcms((Double) aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
