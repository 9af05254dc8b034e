package mentor.gui.frame.arquivamentodoc.model;

import com.touchcomp.basementor.model.vo.ArquivamentoDocItens;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ArquivamentoItemTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{String.class, Object.class, String.class};

    public ArquivamentoItemTableModel(List objects) {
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
        ArquivamentoDocItens vo = (ArquivamentoDocItens) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getObservacao();
            case 2:
                return vo.getPathArquivo();
        }
        return null;
    }
}
