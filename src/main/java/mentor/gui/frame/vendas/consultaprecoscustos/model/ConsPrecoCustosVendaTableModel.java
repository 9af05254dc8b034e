/*
 * Shows rows that are plain HashMaps as a read-only table of seven columns, each reading one fixed
 * string key: identificador, tabela, margem, custo, valor, percDescTributario and
 * valorDescTributario. Column 0 reports Long, column 1 Object, and columns 2 to 6 report Double.
 */
package mentor.gui.frame.vendas.consultaprecoscustos.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with ConsPrecoCustosVendaColumnModel.
 */
public class ConsPrecoCustosVendaTableModel extends StandardTableModel {

    public ConsPrecoCustosVendaTableModel(List objects) {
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
                return Object.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap. A key missing from a row gives a null cell, not an error.
        // Whatever object is stored under a key is returned as it is, whatever class the column
        // reports.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("identificador");
            case 1:
                return vo.get("tabela");
            case 2:
                return vo.get("margem");
            case 3:
                return vo.get("custo");
            case 4:
                return vo.get("valor");
            case 5:
                return vo.get("percDescTributario");
            case 6:
                return vo.get("valorDescTributario");
        }
        // An index outside 0 to 6 yields an empty cell.
        return null;
    }
}
