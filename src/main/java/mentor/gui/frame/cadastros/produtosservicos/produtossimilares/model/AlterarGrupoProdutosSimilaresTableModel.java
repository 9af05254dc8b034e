package mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with AlterarGrupoProdutosSimilaresColumnModel.
 */
public class AlterarGrupoProdutosSimilaresTableModel extends StandardTableModel {

    public AlterarGrupoProdutosSimilaresTableModel(List objects) {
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
                return String.class;
            case 2:
                return Object.class;
            case 3:
                return String.class;
            case 4:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("ID_PRODUTO");
            case 1:
                return vo.get("CODIGO_AUXILIAR");
            case 2:
                return vo.get("PRODUTO");
            case 3:
                return vo.get("OBSERVACAO");
            case 4:
                return vo.get("SELECIONAR");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                vo.put("SELECIONAR", aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
