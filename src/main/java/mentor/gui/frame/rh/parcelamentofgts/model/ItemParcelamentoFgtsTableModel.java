/*
 * Table model listing FGTS instalment items, one row per employee, with seven model columns:
 * registration number, upper-cased name, admission date, FGTS base, FGTS value, balance and a use
 * flag. Reads go through getValueAt, and setValueAt stores only the FGTS value and the use flag,
 * which the item keeps as a short 1 or 0.
 */
package mentor.gui.frame.rh.parcelamentofgts.model;

import com.touchcomp.basementor.model.vo.ItemParcelamentoFgts;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemParcelamentoFgtsTableModel extends StandardTableModel {

    public ItemParcelamentoFgtsTableModel(List objects) {
        super(objects);
    }
    /**
     * Every entry is false, so a JTable never starts an edit in any cell of this model.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false
    };
    Class[] types = new Class[]{
        String.class, String.class, Date.class, Double.class, Double.class, Double.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemParcelamentoFgts vo = (ItemParcelamentoFgts) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome().toUpperCase();
            case 2:
                return vo.getColaborador().getDataAdmissao();
            case 3:
                return vo.getBaseFgts();
            case 4:
                return vo.getValorFgts();
            case 5:
                return vo.getSaldo();
            case 6:
                // The literal is cast to short so that it boxes as a Short; if it boxed as an
                // Integer instead, equals against a Short value would always be false.
                if (vo.getUtilizar().equals((short) 1)) {
                    return true;
                }
                return false;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemParcelamentoFgts vo = (ItemParcelamentoFgts) getObjects().get(rowIndex);
        switch (columnIndex) {
            // Any column other than 4 or 6 is ignored without error.
            case 4:
                vo.setValorFgts((Double) aValue);
                break;
            case 6:
                // Unboxing throws NullPointerException if aValue is null; true stores 1 and false
                // stores 0, the same values getValueAt maps back to true and false.
                boolean ret = (Boolean) aValue;
                if (ret) {
                    vo.setUtilizar((short) 1);
                } else {
                    vo.setUtilizar((short) 0);
                }
                break;
        }

    }
}
