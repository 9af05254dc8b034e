/*
 * Shows IntegracaoRequisicaoItem objects as table rows. Column 0 holds the item's lot date and
 * column 1 the number of its accounting lot. Seven columns are reported, but only indices 0 and 1
 * produce values; the others return null with class Object.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoItem;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoRequisicaoItemTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, true
    };

    public IntegrandoRequisicaoItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // columnIndex must be below the array length of 7. Only index 6 is flagged editable, and
        // setValueAt stores nothing.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return Long.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are read from the list given to the constructor, so rowIndex must lie within that
        // list.
        IntegracaoRequisicaoItem vo = (IntegracaoRequisicaoItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataLote();
            case 1:
                // An item without an accounting lot shows an empty cell instead of failing.
                if (vo.getLoteContabil() != null) {
                    return vo.getLoteContabil().getNumeroLote();
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

}
