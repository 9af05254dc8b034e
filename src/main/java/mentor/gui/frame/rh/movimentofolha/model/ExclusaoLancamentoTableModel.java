/*
 * Shows each ItemExclusaoLancamentoFolha as a read-only row of four columns: its identifier, its
 * collaborator, and that collaborator's cost centre and union. Columns 2 and 3 are read through
 * the collaborator, so an item without a collaborator shows those two cells empty instead of
 * failing. Rows are the list passed to the constructor.
 */
package mentor.gui.frame.rh.movimentofolha.model;

import com.touchcomp.basementor.model.vo.ItemExclusaoLancamentoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ExclusaoLancamentoTableModel extends StandardTableModel {

    /**
     * Classes for the four columns in order; getColumnClass indexes this array, so it has to stay
     * as long as getColumnCount.
     */
    private final Class[] types = new Class[]{Long.class, String.class, Object.class, Object.class};

    public ExclusaoLancamentoTableModel(List objects) {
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemExclusaoLancamentoFolha vo = (ItemExclusaoLancamentoFolha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getColaborador();
            case 2:
                return vo.getColaborador() != null ? vo.getColaborador().getCentroCusto() : null;
            case 3:
                return vo.getColaborador() != null ? vo.getColaborador().getSindicato() : null;
        }
        return null;
    }
}
