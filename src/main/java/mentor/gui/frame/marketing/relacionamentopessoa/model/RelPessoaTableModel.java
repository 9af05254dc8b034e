package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RelPessoaTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, Object.class, Object.class, Object.class, Object.class, String.class, Object.class, Object.class};

    public RelPessoaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 8;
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
        Pessoa vo = (Pessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 5:
                return vo.getPessoaContato();
        }
        return null;
    }
}
