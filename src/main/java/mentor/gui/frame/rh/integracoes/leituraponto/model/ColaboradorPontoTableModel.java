package mentor.gui.frame.rh.integracoes.leituraponto.model;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColaboradorPontoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, String.class, Date.class, String.class, String.class};

    public ColaboradorPontoTableModel(List objects) {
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
        Colaborador vo = (Colaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPessoa();
            case 2:
                return vo.getSindicato();
            case 3:
                return vo.getDataAdmissao();
            case 4:
                return vo.getNumeroRegistro();
            case 5:
                return vo.getSerieCarteiraProfissional();
        }
        return null;
    }
}
