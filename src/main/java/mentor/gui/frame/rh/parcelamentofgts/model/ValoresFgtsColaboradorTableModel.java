package mentor.gui.frame.rh.parcelamentofgts.model;

import com.touchcomp.basementor.model.vo.EsocValoresFgtsColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ValoresFgtsColaboradorTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{String.class, Object.class, Object.class};

    public ValoresFgtsColaboradorTableModel(List objects) {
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
        EsocValoresFgtsColaborador vo = (EsocValoresFgtsColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEsocEvento() != null && vo.getEsocEvento().getPreEvento() != null ? vo.getEsocEvento().getPreEvento().getColaborador() : null;
            case 1:
                return vo.getBaseFgts();
            case 2:
                return vo;
        }
        return null;
    }
}
