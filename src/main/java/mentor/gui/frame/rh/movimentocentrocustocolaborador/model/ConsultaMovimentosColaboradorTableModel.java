/*
 * Shows each MovimentoCentroCustoColaborador as a read-only row with its identifier and its cost
 * centre. The rows are the list passed to the constructor. Column 1 returns the cost centre object
 * itself, which is shown through its string form.
 */
package mentor.gui.frame.rh.movimentocentrocustocolaborador.model;

import com.touchcomp.basementor.model.vo.MovimentoCentroCustoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConsultaMovimentosColaboradorTableModel extends StandardTableModel {

    /**
     * Classes for columns 0 and 1; getColumnClass indexes this array, so it has to match
     * getColumnCount of 2.
     */
    private final Class[] types = new Class[]{Long.class, String.class};

    public ConsultaMovimentosColaboradorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
        MovimentoCentroCustoColaborador vo = (MovimentoCentroCustoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCentroCusto();
        }
        return null;
    }
}
