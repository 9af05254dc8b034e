/*
 * Read-only table model that shows each ItemTransferenciaColaboradorCentroCusto row as its
 * register number, name and function.
 */
package mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.model;

import com.touchcomp.basementor.model.vo.ItemTransferenciaColaboradorCentroCusto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TransListaColaboradorCentroCustoTableModel extends StandardTableModel {

    /**
     * Every column is declared as Object, so the cells use the table's generic renderer.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class};

    public TransListaColaboradorCentroCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        // Every row object must be an ItemTransferenciaColaboradorCentroCusto, or this cast throws
        // ClassCastException.
        ItemTransferenciaColaboradorCentroCusto vo = (ItemTransferenciaColaboradorCentroCusto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroRegistro();
            case 1:
                return vo.getNome();
            case 2:
                return vo.getFuncao();
        }
        // Any column index other than 0 to 2 gives an empty cell.
        return null;
    }
}
