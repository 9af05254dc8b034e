package mentor.gui.frame.manufatura.gestaocomercio.baixamateriaispedidocomercio.model;

import com.touchcomp.basementor.model.vo.BaixaMateriaisPedComItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BaixaMatPedComItemTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, Object.class};

    public BaixaMatPedComItemTableModel(List objects) {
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
        BaixaMateriaisPedComItem vo = (BaixaMateriaisPedComItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getGradeFormulaProduto();
            case 2:
                return vo;
        }
        return null;
    }
}
