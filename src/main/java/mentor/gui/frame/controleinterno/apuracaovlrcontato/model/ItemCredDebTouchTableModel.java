/*
 * Read-only table over GrApuracaoCredDebValorTouch rows that shows details of each row's
 * credit/debit value.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.GrApuracaoCredDebValorTouch;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemCredDebTouchTableModel extends StandardTableModel {

    /**
     * One class per column, indexed by getColumnClass, so its length must match getColumnCount
     * (4).
     */
    private final Class[] types = new Class[]{Object.class, Object.class, String.class, Object.class};

    public ItemCredDebTouchTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0, 1 and 3 guard against a missing credit/debit value and give null in that case
        // instead of failing.
        GrApuracaoCredDebValorTouch vo = (GrApuracaoCredDebValorTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCreditoDebitoValor() != null ? vo.getCreditoDebitoValor().getIdentificador() : null;
            case 1:
                return vo.getCreditoDebitoValor() != null ? vo.getCreditoDebitoValor().getDataReembolso() : null;
            case 2:
                // Returns the credit/debit object itself, so the cell text comes from that
                // object's toString.
                return vo.getCreditoDebitoValor();
            case 3:
                return vo.getCreditoDebitoValor() != null ? vo.getCreditoDebitoValor().getDescricao() : null;
        }
        return null;
    }
}
