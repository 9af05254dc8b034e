package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import com.touchcomp.basementor.model.vo.ConsumoAtivo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AtivoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, String.class, String.class};

    public AtivoTableModel(List objects) {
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
        ConsumoAtivo vo = (ConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getItemConsumoAtivo();
            case 2:
                return vo.getEquipamento();
        }
        return null;
    }
}
