/*
 * Read-only table model with one row per CteNfPagtoTranspAgregado, where every cell is read from
 * the linked CTe. Column classes and editability come from two arrays indexed by column, so adding
 * a column means growing both arrays, getColumnCount and the switch together.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import com.touchcomp.basementor.model.vo.CteNfPagtoTranspAgregado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CtePgtoAgregTableModel extends StandardTableModel {

    public CtePgtoAgregTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false, false, false
    };

    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.Long.class, java.lang.String.class, java.util.Date.class, 
        java.lang.Double.class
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
        CteNfPagtoTranspAgregado vo = (CteNfPagtoTranspAgregado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getCte().getIdentificador();
            }
            case 1: {
                return vo.getCte().getNumero();
            }
            case 2: {
                return vo.getCte().getSerie();
            }
            case 3: {
                return vo.getCte().getDataEmissao();
            }
            case 4: {
                // The value cell is the amount to receive, taken from the CTe's tax values object
                // rather than summed from items. A CTe without that object makes this line throw
                // NullPointerException.
                return vo.getCte().getCteVlrImpostos().getVrReceber();
            }

        }
        return null;
    }
}
