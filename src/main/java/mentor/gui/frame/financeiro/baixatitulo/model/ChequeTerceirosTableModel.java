/*
 * Shows third-party cheques one per row, with bank details, number, holder, value, and entry and
 * due dates across eight columns.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ChequeTerceirosTableModel extends StandardTableModel {

    public ChequeTerceirosTableModel(List objects) {
        super(objects);
    }

    /**
     * All false, so no cell can be edited unless a caller changes entries through getCanEdit.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false
    };

    /**
     * Classes by model index 0 to 7; the cheque number is an Integer and both dates are Date.
     */
    Class[] types = new Class[]{
        String.class, String.class, String.class, Integer.class, String.class, Double.class, Date.class, Date.class
    };

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Returns the array itself, not a copy, so setting an entry here changes isCellEditable at
     * once.
     */
    public boolean[] getCanEdit() {
        return canEdit;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ChequeTerceiros vo = (ChequeTerceiros) getObjects().get(rowIndex);
        // A null row or a column outside 0 to 7 falls through to the final null.
        if (vo != null) {
            switch (columnIndex) {
                case 0:
                    return vo.getBanco();
                case 1:
                    return vo.getAgencia();
                case 2:
                    return vo.getContaCorrente();
                case 3:
                    return vo.getNumero();
                case 4:
                    return vo.getTitular();
                case 5:
                    return vo.getValor();
                case 6:
                    return vo.getDataEntrada();
                case 7:
                    return vo.getDataVencimento();
            }
        }
        return null;
    }
}
