package mentor.gui.frame.transportador.programacaoviagens.model;

import com.touchcomp.basementor.model.vo.ProgramacaoViagens;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemProgramacaoViagemTableModel extends StandardTableModel {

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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProgramacaoViagens vo = (ProgramacaoViagens) getObject(rowIndex);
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
}
