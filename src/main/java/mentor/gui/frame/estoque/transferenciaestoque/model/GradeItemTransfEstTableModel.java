package mentor.gui.frame.estoque.transferenciaestoque.model;

import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GradeItemTransfCentroEstoque rows. Column indexes line up with GradeItemTransfEstColumnModel.
 */
public class GradeItemTransfEstTableModel extends StandardTableModel {

    public GradeItemTransfEstTableModel(List objects) {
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
        GradeItemTransfCentroEstoque vo = (GradeItemTransfCentroEstoque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getGradeCor() != null ? vo.getGradeCor().getCor() : null;
            case 2:
                return vo.getLoteFabricacao();
            case 3:
                return vo.getQuantidade();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemTransfCentroEstoque vo = (GradeItemTransfCentroEstoque) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                vo.setQuantidade((Double) aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
