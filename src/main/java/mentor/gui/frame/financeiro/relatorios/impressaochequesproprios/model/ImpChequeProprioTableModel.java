package mentor.gui.frame.financeiro.relatorios.impressaochequesproprios.model;

import com.touchcomp.basementor.model.vo.Cheque;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Own cheques to print. Each row is an Object[] holding the Cheque (none for a settlement paid
 * otherwise) and, at index 1, whether it is to be printed; only that box can be changed.
 */
public class ImpChequeProprioTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, Date.class, String.class, Double.class, Boolean.class};

    public ImpChequeProprioTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] row = (Object[]) getObject(rowIndex);
        Cheque cheque = (Cheque) row[0];
        // a settlement paid otherwise than by cheque gives a row without one
        if (cheque == null && columnIndex != 4) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return cheque.getIdentificador();
            case 1:
                return cheque.getDataEmissao();
            case 2:
                return cheque.getFavorecido();
            case 3:
                return cheque.getValor();
            case 4:
                return row[1];
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 4) {
            ((Object[]) getObject(rowIndex))[1] = aValue != null ? aValue : Boolean.FALSE;
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }
}
