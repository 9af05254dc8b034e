package mentor.gui.frame.controladoria.gestaocontabilidade.integracoes.provisaodec.model;

import com.touchcomp.basementor.model.vo.IntegracaoProvisaoDec;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegracaoProvisaoDecTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, String.class};

    public IntegracaoProvisaoDecTableModel(List objects) {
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
        IntegracaoProvisaoDec vo = (IntegracaoProvisaoDec) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }
}
