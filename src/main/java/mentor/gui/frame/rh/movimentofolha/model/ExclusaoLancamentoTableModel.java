package mentor.gui.frame.rh.movimentofolha.model;

import com.touchcomp.basementor.model.vo.ExclusaoLancamentoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ExclusaoLancamentoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, String.class, Short.class};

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
        ExclusaoLancamentoFolha vo = (ExclusaoLancamentoFolha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTipoCalculoEvento();
            case 2:
                return vo.getCentroCusto();
            case 3:
                return vo.getExcluirFolhaFechada();
        }
        return null;
    }
}
