package mentor.gui.frame.financeiro.movimentofinanceiro.model;

import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Counterparts of a bank movement (ContraPartMovimentoBancario): the ledger account, the borderô
 * of the settlement that made the movement, the side the counterpart takes (the other one from
 * the movement's: a credit into the account is a debit of the counterpart) and its value, which
 * is typed.
 */
public class ContraPartMovBancTableModel extends StandardTableModel {

    private final Class[] types = {Object.class, Long.class, String.class, Double.class};

    public ContraPartMovBancTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3 && super.isCellEditable(rowIndex, columnIndex);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ContraPartMovimentoBancario vo = (ContraPartMovimentoBancario) getObject(rowIndex);
        MovimentoBancario mov = vo.getMovimentoBancario();
        switch (columnIndex) {
            case 0:
                return vo.getPlanoConta();
            case 1:
                return mov != null && mov.getGrupoDeBaixaFormas() != null && mov.getGrupoDeBaixaFormas().getBorderoTitulos() != null
                        ? mov.getGrupoDeBaixaFormas().getBorderoTitulos().getIdentificador() : null;
            case 2:
                if (mov == null || mov.getDebCred() == null) {
                    return null;
                }
                return mov.getDebCred() == 1 ? "Débito" : "Crédito";
            case 3:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 3) {
            ((ContraPartMovimentoBancario) getObject(rowIndex)).setValor((Double) aValue);
        }
    }
}
