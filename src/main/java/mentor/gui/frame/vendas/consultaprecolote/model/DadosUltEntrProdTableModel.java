/*
 * Read-only seven-column view of CustoProdutoUltimaNF rows describing recent product entries:
 * entry date, series, note number, supplier, cost value, unit value and quantity.
 */
package mentor.gui.frame.vendas.consultaprecolote.model;

import com.touchcomp.basementor.model.impl.CustoProdutoUltimaNF;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over CustoProdutoUltimaNF rows. Column indexes line up with DadosUltEntrProdColumnModel.
 */
public class DadosUltEntrProdTableModel extends StandardTableModel {

    public DadosUltEntrProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column classes drive JTable's default renderers and sorting: Date for the entry date,
        // Integer for the note number, and Double for the three amounts.
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
            case 3:
                return Object.class;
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
        CustoProdutoUltimaNF vo = (CustoProdutoUltimaNF) getObject(rowIndex);
        // Each index returns one getter of the row with no conversion, so each value's type has to
        // match what getColumnClass declares for the renderer to format it.
        switch (columnIndex) {
            case 0:
                return vo.getDataEntrada();
            case 1:
                return vo.getSerie();
            case 2:
                return vo.getNumeroNota();
            case 3:
                return vo.getFornecedor();
            case 4:
                return vo.getValorCusto();
            case 5:
                return vo.getValorUnitario();
            case 6:
                return vo.getQuantidade();
        }
        return null;
    }
}
