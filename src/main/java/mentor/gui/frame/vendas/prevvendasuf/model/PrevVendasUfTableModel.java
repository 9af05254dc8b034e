/*
 * Exposes a list of ItemPrevVendasUf rows to a Swing table as three columns: the UF, which is read
 * only, then the percentage and the total quantity as editable Double cells. getValueAt reads each
 * row through its getters. setValueAt writes an edit straight back into the same row object and
 * then fires a cell update so the view repaints.
 */
package mentor.gui.frame.vendas.prevvendasuf.model;

import com.touchcomp.basementor.model.vo.ItemPrevVendasUf;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemPrevVendasUf rows. Column indexes line up with PrevVendasUfColumnModel.
 */
public class PrevVendasUfTableModel extends StandardTableModel {

    public PrevVendasUfTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the columns built by PrevVendasUfColumnModel, because a larger count
        // would reach the null default in getValueAt.
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Object.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1:
            case 2:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPrevVendasUf vo = (ItemPrevVendasUf) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getUf();
            case 1:
                return vo.getPorcentagem();
            case 2:
                return vo.getQuantidadeTotal();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemPrevVendasUf vo = (ItemPrevVendasUf) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The cast relies on getColumnClass reporting Double for columns 1 and 2, so the
                // table's editor hands back a Double. Any other type would throw
                // ClassCastException.
                vo.setPorcentagem((Double) aValue);
                break;
            case 2:
                vo.setQuantidadeTotal((Double) aValue);
                break;
        }
        // Fires for every column, including the read-only UF column, where nothing was changed.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
