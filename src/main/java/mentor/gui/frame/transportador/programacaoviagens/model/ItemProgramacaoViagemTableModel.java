/*
 * Presents ProgramacaoViagens rows as a five-column table. The capacity, quantity, freight value
 * and total columns read from and write to the row object directly, and each column's class is
 * looked up by index in a fixed array.
 */
package mentor.gui.frame.transportador.programacaoviagens.model;

import com.touchcomp.basementor.model.vo.ProgramacaoViagens;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemProgramacaoViagemTableModel extends StandardTableModel {

    /**
     * This array is indexed by column number, so it must have exactly getColumnCount entries; any
     * index above 4 throws. The Double entries at 2 and 3 let JTable use its numeric renderer and
     * editor for quantity and freight value.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Double.class, Double.class, Object.class};

    public ItemProgramacaoViagemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1 || columnIndex == 2 || columnIndex == 3 || columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProgramacaoViagens vo = (ProgramacaoViagens) getObject(rowIndex);
        // Index 0 has no case, so it falls through and yields null.
        switch (columnIndex) {
            case 1:
                return vo.getCapacidade();
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getValorFrete();
            case 4:
                return vo.getValorTotal();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ProgramacaoViagens vo = (ProgramacaoViagens) getObject(rowIndex);
        // Each cast expects the editor to return a Double; any other type throws
        // ClassCastException. Setting one column changes only that property, so editing quantity
        // or freight does not recompute the total here.
        switch (columnIndex) {
            case 1:
                vo.setCapacidade((Double) aValue);
                break;
            case 2:
                vo.setQuantidade((Double) aValue);
                break;
            case 3:
                vo.setValorFrete((Double) aValue);
                break;
            case 4:
                vo.setValorTotal((Double) aValue);
                break;
        }
        // A whole-row event is fired so that every cell of the edited row repaints, not only the
        // one that changed.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
