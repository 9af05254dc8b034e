package mentor.gui.frame.marketing.pesquisa.model;

import com.touchcomp.basementor.model.vo.QuestaoPesquisaEfetuada;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class QuestaoPesquisaTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class};

    public QuestaoPesquisaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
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
        QuestaoPesquisaEfetuada vo = (QuestaoPesquisaEfetuada) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPergunta();
        }
        return null;
    }
}
