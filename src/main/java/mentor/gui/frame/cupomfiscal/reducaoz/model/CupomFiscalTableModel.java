/*
 * Read-only table model that shows one fiscal coupon per row in six columns, 0 to 5, reading each
 * value from the CupomFiscal at that row.
 */
package mentor.gui.frame.cupomfiscal.reducaoz.model;

import com.touchcomp.basementor.model.vo.CupomFiscal;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over CupomFiscal rows. Column indexes line up with CupomFiscalColumnModel.
 */
public class CupomFiscalTableModel extends StandardTableModel {

    public CupomFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The column classes let the table pick renderers; Boolean makes column 5 appear as a
        // check box.
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Date.class;
            case 2:
                return Double.class;
            case 3:
                return Object.class;
            case 4:
                return Double.class;
            case 5:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CupomFiscal vo = (CupomFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroCOO();
            case 1:
                return vo.getDataEmissao();
            case 2:
                return vo.getValorTotal();
            case 3:
                return vo.getFormaPagamento();
            case 4:
                return vo.getValorPagamento();
            case 5:
                // True only when cancelado equals the Short 1; null or any other value shows as
                // not cancelled.
                return Short.valueOf((short) 1).equals(vo.getCancelado());
        }
        // Indexes outside 0 to 5 give null.
        return null;
    }
}
