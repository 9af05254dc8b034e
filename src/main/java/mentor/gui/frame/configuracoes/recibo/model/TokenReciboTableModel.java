package mentor.gui.frame.configuracoes.recibo.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.configuracoes.recibo.TokenRecibo;

/**
 * Tokens of a receipt model and their values; only the value can be typed, and what is typed
 * replaces the computed value when the receipt is made.
 */
public class TokenReciboTableModel extends StandardTableModel {

    public TokenReciboTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TokenRecibo vo = (TokenRecibo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getChave();
            case 1:
                return vo.getValor() != null ? vo.getValor().toString() : null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 1) {
            ((TokenRecibo) getObject(rowIndex)).setValor(aValue);
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }
}
