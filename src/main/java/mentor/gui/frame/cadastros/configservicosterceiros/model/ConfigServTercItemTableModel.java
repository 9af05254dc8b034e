/*
 * Shows ConfigServicosTercItem objects in three columns: identifier, item and value. getValueAt
 * and setValueAt both resolve the row's object first and then read or write one of its fields.
 * Only the value column is writable, so the list behind the table changes only through that field.
 */
package mentor.gui.frame.cadastros.configservicosterceiros.model;

import com.touchcomp.basementor.model.vo.ConfigServicosTercItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ConfigServicosTercItem rows. Column indexes line up with ConfigServTercItemColumnModel.
 */
public class ConfigServTercItemTableModel extends StandardTableModel {

    public ConfigServTercItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The Long identifier is followed by two String columns. Indexes beyond 2 report Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 2 is editable. Identifier and item are display-only.
        switch (columnIndex) {
            case 2:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfigServicosTercItem vo = (ConfigServicosTercItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getItem();
            case 2:
                return vo.getValor();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ConfigServicosTercItem vo = (ConfigServicosTercItem) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // aValue must be a String or null; otherwise the cast throws ClassCastException.
                vo.setValor((String) aValue);
                break;
        }
        // Notifies listeners after the write, whichever column was passed.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
