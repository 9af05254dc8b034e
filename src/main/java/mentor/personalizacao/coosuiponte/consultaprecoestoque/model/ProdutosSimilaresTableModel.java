/*
 * Read-only table model for similar products, where each row is a HashMap whose "produtoSimilar",
 * "valorLiquido" and "saldoEstoque" entries are shown in columns 0 to 2.
 */
package mentor.personalizacao.coosuiponte.consultaprecoestoque.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutosSimilaresTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{java.lang.String.class, java.lang.Double.class, java.lang.Double.class};

    public ProdutosSimilaresTableModel(List objects) {
        super(objects);
    }

    /**
     * Editability and column classes come straight from the two arrays, so a column index above 2
     * throws ArrayIndexOutOfBoundsException instead of falling back to a default.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("produtoSimilar");
            case 1:            
                // A missing net value is shown as 0.00, so the Double column never shows an empty
                // cell. A missing stock balance is returned as null.
                if(vo.get("valorLiquido") == null) {
                   return 0.00;
                                  }else     
                return vo.get("valorLiquido");
            case 2:
                return vo.get("saldoEstoque");
            default:
                return null;
        }
    }

}
