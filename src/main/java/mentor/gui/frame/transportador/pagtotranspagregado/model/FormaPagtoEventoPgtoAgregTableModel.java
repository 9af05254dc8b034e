/*
 * Read-only table model listing the payment methods linked to the event, one
 * FormaPagEventoPagtoTranspAgregado per row. Each cell reads identifier, code or description from
 * the row's payment method. The index-based arrays and getColumnCount must change together with
 * the switch.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import com.touchcomp.basementor.model.vo.FormaPagEventoPagtoTranspAgregado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FormaPagtoEventoPgtoAgregTableModel extends StandardTableModel {

    public FormaPagtoEventoPgtoAgregTableModel(List objects) {
        super(objects);
    }

    /**
     * All three columns are read-only. isCellEditable reads this array directly, so a column index
     * of 3 or more would throw ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false
    };

    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.String.class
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
        FormaPagEventoPagtoTranspAgregado vo = (FormaPagEventoPagtoTranspAgregado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getFormaPagamento().getIdentificador();
            }
            case 1: {
                return vo.getFormaPagamento().getCodigo();
            }
            case 2: {
                return vo.getFormaPagamento().getDescricao();
            }

        }
        return null;
    }
}
