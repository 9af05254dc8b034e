/*
 * Shows a read-only table of the most recent costs. Each row is a HashMap of named values, and
 * getValueAt reads one key per column. The first column joins the company id and company name. The
 * remaining five columns show the nature of operation, the supplier, the invoice number, the cost
 * date and the cost value. getColumnClass gives the type of each of the six columns.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class UltimosCustosTableModel extends StandardTableModel {

    public UltimosCustosTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false
    };
    Class[] types = new Class[]{
        String.class, String.class, String.class, Long.class, Date.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are maps whose keys are column names, so a missing key gives null; in column 0 it
        // shows as "null" in the joined text, for example "null - MATRIZ".
        HashMap vo = (HashMap) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("ID_EMPRESA") + " - " + vo.get("EMPRESA");
            case 1:
                return vo.get("NATUREZA_OPERACAO");
            case 2:
                return vo.get("FORNECEDOR");
            case 3:
                return vo.get("NUMERO_NF");
            case 4:
                return vo.get("DATA_ULT_CUSTO");
            case 5:
                return vo.get("ULT_VALOR_CUSTO");
        }
        return null;
    }

    /**
     * Edits are ignored; the row maps are never written from the table.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }
}
