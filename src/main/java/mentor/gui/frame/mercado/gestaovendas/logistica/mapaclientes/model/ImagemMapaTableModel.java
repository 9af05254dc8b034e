/*
 * Presents a list of HashMap rows as a table whose only populated column is each map's
 * "nomeImagem" entry. Reading and writing both go through that key, so an edit in column 0
 * replaces the image name stored in the row's map. Every cell reports itself editable.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ImagemMapaTableModel extends StandardTableModel {

    public ImagemMapaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        // The name is read before the switch, so each row must be a HashMap; any column index
        // other than 0 returns null.
        String vo = (String) h.get("nomeImagem");

        switch (columnIndex) {
            case 0:
                return vo;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);

        switch (column) {
            case 0: {
                h.put("nomeImagem", aValue);
                break;
            }
        }

    }

    @Override
    public int getColumnCount() {
        return 8;
    }
}
