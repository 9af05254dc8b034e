/*
 * Shows account balances read-only in four columns: the agency of the balance's account, the
 * account number, the balance date and the value. Each cell is read from the row's
 * SaldoContaValores when the table asks for it.
 */
package mentor.gui.frame.pessoas.instituicaofinanceira.model;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.model.impl.SaldoContaValores;

/**
 * Table model over SaldoContaValores rows. Column indexes line up with SaldoInstFinanceiraColumnModel.
 */
public class SaldoInstFinanceiraTableModel extends StandardTableModel {

    public SaldoInstFinanceiraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Typed Object because the agency entity itself is returned, for its renderer to
                // display.
                return Object.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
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
        SaldoContaValores vo = (SaldoContaValores) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A balance without an account gives a null agency cell instead of an exception.
                return vo.getConta() != null ? vo.getConta().getAgenciaValor() : null;
            case 1:
                return vo.getNrConta();
            case 2:
                return vo.getDataSaldo();
            case 3:
                return vo.getValor();
        }
        return null;
    }
}
