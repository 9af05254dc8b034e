/*
 * Read-only table model with one FreteCombPagtoTranspAgregado per row, showing the linked
 * freight's identifier, posting date and freight value. getColumnCount fixes the visible width at
 * three, and getColumnClass reads the type array at the same index the switch answers.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import com.touchcomp.basementor.model.vo.FreteCombPagtoTranspAgregado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FreteCombPgtoAgregTableModel extends StandardTableModel {

    public FreteCombPgtoAgregTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false
    };

    Class[] types = new Class[]{
        java.lang.Long.class, java.util.Date.class, java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FreteCombPagtoTranspAgregado vo = (FreteCombPagtoTranspAgregado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getFreteComTranspAgreg().getIdentificador();
            }
            case 1: {
                return vo.getFreteComTranspAgreg().getDataLancamento();
            }
            case 2: {
                // The value cell is the freight's own stored value, not computed here.
                return vo.getFreteComTranspAgreg().getValorFrete();
            }

        }
        return null;
    }
}
