package mentor.gui.frame.estoque.transferenciaestoqueoslinha.model;

import com.touchcomp.basementor.model.vo.TransfEstoqueOSLinOS;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over TransfEstoqueOSLinOS rows. Column indexes line up with ItemTransfEstOSColumnModel.
 */
public class ItemTransfEstOSTableModel extends StandardTableModel {

    public ItemTransfEstOSTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TransfEstoqueOSLinOS vo = (TransfEstoqueOSLinOS) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getSubOS();
            case 2:
                return vo.getProduto();
            case 3:
                return vo.getQuantidadeTotal();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TransfEstoqueOSLinOS vo = (TransfEstoqueOSLinOS) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                vo.setQuantidadeTotal((Double) aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
