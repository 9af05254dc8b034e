/*
 * Table model with one ItemAdPagtoTranspAgregado per row. Its cells come from the title of the
 * linked advance item: installment number, value and due date. getColumnCount reports four
 * columns, and the fourth is typed Boolean.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import com.touchcomp.basementor.model.vo.ItemAdPagtoTranspAgregado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemAdPgtoAgregTableModel extends StandardTableModel {

    public ItemAdPgtoAgregTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the fourth, Boolean-typed column reports itself editable. The first three always refuse
     * edits.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, true
    };

    Class[] types = new Class[]{
        java.lang.Short.class, java.lang.Double.class, java.util.Date.class, java.lang.Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemAdPagtoTranspAgregado vo = (ItemAdPagtoTranspAgregado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getItemAdTranspAgregado().getTitulo().getNumParcTituloEstnota();
            }
            case 1: {
                return vo.getItemAdTranspAgregado().getTitulo().getValor();
            }
            case 2: {
                return vo.getItemAdTranspAgregado().getTitulo().getDataVencimento();
            }

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemAdPagtoTranspAgregado vo = (ItemAdPagtoTranspAgregado) getObjects().get(row);
    }
}
