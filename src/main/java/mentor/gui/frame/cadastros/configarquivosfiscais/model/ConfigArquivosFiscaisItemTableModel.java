/*
 * Presents ConfigArquivosFiscaisItem objects as three columns: identifier, item and value.
 * getValueAt reads from the object at the row index. setValueAt writes an edited value into that
 * object, so the list given to the constructor is what changes.
 */
package mentor.gui.frame.cadastros.configarquivosfiscais.model;

import com.touchcomp.basementor.model.vo.ConfigArquivosFiscaisItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ConfigArquivosFiscaisItem rows. Column indexes line up with ConfigArquivosFiscaisItemColumnModel.
 */
public class ConfigArquivosFiscaisItemTableModel extends StandardTableModel {

    public ConfigArquivosFiscaisItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 1 and 2 both carry Strings. Any other index reports Object.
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
        // Only the value column accepts edits, so the identifier and item are shown but never
        // changed from the table.
        switch (columnIndex) {
            case 2:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfigArquivosFiscaisItem vo = (ConfigArquivosFiscaisItem) getObject(rowIndex);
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
        ConfigArquivosFiscaisItem vo = (ConfigArquivosFiscaisItem) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The edited value must be a String or null, or the cast throws
                // ClassCastException.
                vo.setValor((String) aValue);
                break;
        }
        // Fired after the setter runs so the table redraws the new value.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
