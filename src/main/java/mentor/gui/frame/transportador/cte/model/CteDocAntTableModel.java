package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.DocAntTransporteCTe;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CteDocAntTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{String.class, String.class};

    public CteDocAntTableModel(List objects) {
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
        DocAntTransporteCTe vo = (DocAntTransporteCTe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEmissorDocAntCTe();
            case 1:
                return vo.getConjuntoTransportador();
        }
        return null;
    }
}
