/*
 * Edits the payment methods of a price table. Each row is a TabelaPrecoCupomFiscalFormasPag shown
 * as code, description, discount %, surcharge % and a default flag. Discount and surcharge exclude
 * each other, because storing one resets the other to 0. setOpcaoPadrao keeps the default flag on
 * at most one row by clearing every row before marking the chosen one.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalFormasPag;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class TabPrecoCupomFormasPagTableModel extends StandardTableModel {

    public TabPrecoCupomFormasPagTableModel(List objects) {
        super(objects);
    }
    /**
     * Only the discount, surcharge and default columns (indexes 2 to 4) accept edits.
     */
    boolean[] canEdit = new boolean[]{
        false, false, true, true, true
    };
    Class[] types = new Class[]{
        Long.class, String.class, Double.class, Double.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecoCupomFiscalFormasPag vo = (TabelaPrecoCupomFiscalFormasPag) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getFormaPagCupomFiscal().getCodigoAuxiliar();
            case 1:
                return vo.getFormaPagCupomFiscal().getDescricao();
            case 2:
                return vo.getPercDesconto();
            case 3:
                return vo.getPercAcrescimo();
            case 4:
                // opcaoPadrao is stored as a short. Only the value 1 shows as checked, and null or
                // any other value shows as unchecked.
                return (vo.getOpcaoPadrao() != null && vo.getOpcaoPadrao() == 1) ? true : false;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        TabelaPrecoCupomFiscalFormasPag vo = (TabelaPrecoCupomFiscalFormasPag) getObjects().get(row);
        switch (column) {
            case 2:
                // A negative value is rejected with an error and leaves the row unchanged. An empty
                // value counts as 0.
                if (aValue == null) {
                    aValue = 0.00;
                }
                // Example: entering 5.0 stores a discount of 5.0 and a surcharge of 0.0. Entering
                // -1.0 shows the error and keeps both old values.
                if ((Double) aValue >= 0.00) {
                    vo.setPercDesconto((Double) aValue);
                    vo.setPercAcrescimo(0.00);
                } else {
                    DialogsHelper.showError("Valor do percentual de desconto deve ser maior ou igual a 0.");
                }
                break;
            case 3:
                if (aValue == null) {
                    aValue = 0.00;
                }
                // Mirrors the discount case: a non-negative surcharge sets the discount to zero.
                if ((Double) aValue >= 0.00) {
                    vo.setPercAcrescimo((Double) aValue);
                    vo.setPercDesconto(0.00);
                } else {
                    DialogsHelper.showError("Valor do percentual de acréscimo deve ser maior ou igual a 0.");
                }
                break;
            case 4:
                setOpcaoPadrao(vo, (Boolean) aValue);
                break;
            default:
                break;
        }
    }

    /**
     * Ticking a row first clears opcaoPadrao on every row, including this one, and then sets it to
     * 1 here, so only one row stays as default. Unticking clears only this row.
     */
    private void setOpcaoPadrao(TabelaPrecoCupomFiscalFormasPag vo, Boolean aValue) {
        Boolean opcaoPadrao = aValue;
        if (opcaoPadrao) {
            for (TabelaPrecoCupomFiscalFormasPag formaPagamento : (List<TabelaPrecoCupomFiscalFormasPag>) getObjects()) {
                formaPagamento.setOpcaoPadrao((short) 0);
            }
            vo.setOpcaoPadrao((short) 1);
        } else {
            vo.setOpcaoPadrao((short) 0);
        }
    }
}
