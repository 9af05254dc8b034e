/*
 * Displays ItemTabelaJurosCooperado objects as identifier, index, month count and interest rate,
 * and the last three can be edited. setValueAt writes each edit into the row's object before
 * firing a cell update, so the backing list holds the changes.
 */
package mentor.gui.frame.cadastros.cooperados.model;

import com.touchcomp.basementor.model.vo.ItemTabelaJurosCooperado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemTabelaJurosCooperado rows. Column indexes line up with TabelaJurosCooperadoColumnModel.
 */
public class TabelaJurosCooperadoTableModel extends StandardTableModel {

    public TabelaJurosCooperadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Index and months are Integer and the rate is Double. These classes guide which editor
        // and renderer the table picks, and so what type setValueAt receives.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Integer.class;
            case 2:
                return Integer.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the identifier in column 0 is protected from edits.
        switch (columnIndex) {
            case 1:
            case 2:
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemTabelaJurosCooperado vo = (ItemTabelaJurosCooperado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getIndice();
            case 2:
                return vo.getNumMeses();
            case 3:
                return vo.getAliqJurosCooperado();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemTabelaJurosCooperado vo = (ItemTabelaJurosCooperado) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // Columns 1 and 2 need Integer or null values and column 3 needs a Double. A
                // mismatched type fails the cast with ClassCastException.
                vo.setIndice((Integer) aValue);
                break;
            case 2:
                vo.setNumMeses((Integer) aValue);
                break;
            case 3:
                vo.setAliqJurosCooperado((Double) aValue);
                break;
        }
        // Fired after the write, even when no case matched, so the view rereads the cell.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
