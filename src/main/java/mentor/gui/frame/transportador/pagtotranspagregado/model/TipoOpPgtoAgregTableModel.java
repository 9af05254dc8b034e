/*
 * Read-only table model with one TipoOperacaoPagtoTranspAgregado per row, showing the identifier
 * and description of the linked operation type. The two arrays, getColumnCount and the switch must
 * all cover the same two columns.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import com.touchcomp.basementor.model.vo.TipoOperacaoPagtoTranspAgregado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoOpPgtoAgregTableModel extends StandardTableModel {

    public TipoOpPgtoAgregTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false
    };

    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row object is cast without checking, so the constructor's list must hold only
        // TipoOperacaoPagtoTranspAgregado; any other type throws ClassCastException here.
        TipoOperacaoPagtoTranspAgregado vo = (TipoOperacaoPagtoTranspAgregado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getTipoOperacao().getIdentificador();
            }
            case 1: {
                return vo.getTipoOperacao().getDescricao();
            }

        }
        return null;
    }
}
