package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TituloApVlrTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, String.class, Object.class, Date.class, Double.class};

    public TituloApVlrTableModel(List objects) {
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
                return vo.getTipoDoc();
            case 2:
                return vo.getCarteiraCobranca();
            case 3:
                return vo.getDataEmissao();
            case 4:
                return vo.getDataVencimento();
            case 5:
                return vo.getValor();
        }
        return null;
    }
}
