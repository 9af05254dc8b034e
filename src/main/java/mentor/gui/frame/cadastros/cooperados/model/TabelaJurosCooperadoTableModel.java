package mentor.gui.frame.cadastros.cooperados.model;

import com.touchcomp.basementor.model.vo.ItemTabelaJurosCooperado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemTabelaJurosCooperado rows. Column indexes line up with TabelaJurosCooperadoColumnModel.
 */
public class TabelaJurosCooperadoTableModel extends StandardTableModel {

    public TabelaJurosCooperadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Integer.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1:
            case 2:
            case 3:
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemTabelaJurosCooperado vo = (ItemTabelaJurosCooperado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getIndice();
            case 2:
                return vo.getValorInicial();
            case 3:
                return vo.getValorFinal();
            case 4:
                return vo.getAliquota();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemTabelaJurosCooperado vo = (ItemTabelaJurosCooperado) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setIndice((Integer) aValue);
                break;
            case 2:
                vo.setValorInicial((Double) aValue);
                break;
            case 3:
                vo.setValorFinal((Double) aValue);
                break;
            case 4:
                vo.setAliquota((Double) aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
