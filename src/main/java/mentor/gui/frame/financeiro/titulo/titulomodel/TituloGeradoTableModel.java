package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TituloGeradoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, Date.class, Date.class};

    public TituloGeradoTableModel(List objects) {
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
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPessoa();
            case 2:
                return vo.getInfPagamentoNfPropria();
            case 3:
                return vo.getValor();
            case 4:
                return vo.getDataVencimento();
            case 5:
                return vo.getDataCompetencia();
        }
        return null;
    }
}
