/*
 * Presents suggested products as rows, each a HashMap with the product under "PRODUTO", a quantity
 * under "QUANTIDADE" and a selection flag under "SELECIONAR". Column 0 shows the product's
 * identifier and column 1 the product itself. The quantity and checkbox columns write edits back
 * into the same maps, so the user's choices are left in the objects passed to the constructor.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with ProdutosSugeridosColumnModel.
 */
public class ProdutosSugeridosTableModel extends StandardTableModel {

    public ProdutosSugeridosTableModel(List objects) {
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
                return Double.class;
            case 3:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 2:
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a "PRODUTO" entry throws NullPointerException here, while column 1
                // would simply return null.
                return ((Produto) vo.get("PRODUTO")).getIdentificador();
            case 1:
                return vo.get("PRODUTO");
            case 2:
                return vo.get("QUANTIDADE");
            case 3:
                return vo.get("SELECIONAR");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The value is stored without any check, exactly as the editor hands it over.
                vo.put("QUANTIDADE", aValue);
                break;
            case 3:
                vo.put("SELECIONAR", aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
