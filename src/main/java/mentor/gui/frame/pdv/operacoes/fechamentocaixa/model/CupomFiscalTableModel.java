/*
 * Shows rows given as HashMap objects and reads six fixed keys, such as NUMERO_COO and
 * VALOR_CUPOM, by column index. Every cell is read-only. A missing key gives an empty cell,
 * because HashMap.get returns null for it.
 */
package mentor.gui.frame.pdv.operacoes.fechamentocaixa.model;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with CupomFiscalColumnModel.
 */
public class CupomFiscalTableModel extends StandardTableModel {

    public CupomFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The declared classes pick the renderer that JTable uses, so the map values are expected
        // to match. That means Integer for the COO number, Date for the issue date and Double for
        // both amounts.
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Date.class;
            case 2:
                return Double.class;
            case 3:
                return Object.class;
            case 4:
                return Double.class;
            case 5:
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
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("NUMERO_COO");
            case 1:
                return vo.get("DATA_EMISSAO");
            case 2:
                return vo.get("VALOR_CUPOM");
            case 3:
                return vo.get("TIPO_PAGAMENTO");
            case 4:
                return vo.get("VALOR");
            case 5:
                return vo.get("CANCELADO");
        }
        return null;
    }
}
