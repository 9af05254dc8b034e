/*
 * Read-only table model over ConjuntoTranspVeiculo rows: getValueAt casts each row object and
 * returns one getter per column, in the order that ConjuntoTranspVeiculoColumnModel titles them.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConjuntoTranspVeiculoTableModel extends StandardTableModel {

    /**
     * Plate columns 2 and 3 are declared as Short, and getColumnClass reads them by index, so
     * index 4 or more throws.
     */
    private final Class[] types = new Class[]{String.class, String.class, Short.class, Short.class};

    public ConjuntoTranspVeiculoTableModel(List objects) {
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
        // With no setValueAt override either, no cell here can be edited.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConjuntoTranspVeiculo vo = (ConjuntoTranspVeiculo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getVeiculo();
            case 1:
                return vo.getConjuntoTransportador();
            case 2:
                return vo.getPlacaPrincipal();
            case 3:
                return vo.getPlacaReferencia();
        }
        // An unknown column gives null.
        return null;
    }
}
