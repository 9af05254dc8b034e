package mentor.gui.frame.manutencequipamentos.exclusaocoletas.model;

import com.touchcomp.basementor.model.vo.ExclusaoColeta;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ExclusaoColetaTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Object.class, Short.class, Object.class, Object.class, Object.class};

    public ExclusaoColetaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
        ExclusaoColeta vo = (ExclusaoColeta) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColetas();
            case 1:
                return vo.getColetaAnterior();
            case 2:
                return vo.getEmpresa() != null && vo.getEmpresa().getPessoa() != null ? vo.getEmpresa().getPessoa().getAtivo() : null;
            case 3:
                return vo.getTipoPontoControle();
        }
        return null;
    }
}
