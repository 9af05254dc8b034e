/*
 * Read-only view over HashMap rows, with each cell fetched by a fixed key: NUMERO_COO,
 * DATA_EMISSAO, VALOR and TIPO for columns 0 to 3. Absent keys show as empty cells, and an index
 * outside 0 to 3 yields null.
 */
package mentor.gui.frame.pdv.operacoes.fechamentocaixa.model;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with CupomNaoFiscalColumnModel.
 */
public class CupomNaoFiscalTableModel extends StandardTableModel {

    public CupomNaoFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Integer, Date and Double let JTable align and format the first three columns. The TIPO
        // value keeps the generic renderer.
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Date.class;
            case 2:
                return Double.class;
            case 3:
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
                return vo.get("VALOR");
            case 3:
                return vo.get("TIPO");
        }
        return null;
    }
}
