package mentor.gui.frame.marketing.pesquisa.model;

import com.touchcomp.basementor.model.vo.QuestaoPesquisaVlrPadrao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class QuestaoPesqVlrPadraoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Object.class, Object.class};

    public QuestaoPesqVlrPadraoTableModel(List objects) {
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
        QuestaoPesquisaVlrPadrao vo = (QuestaoPesquisaVlrPadrao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getValor();
        }
        return null;
    }
}
