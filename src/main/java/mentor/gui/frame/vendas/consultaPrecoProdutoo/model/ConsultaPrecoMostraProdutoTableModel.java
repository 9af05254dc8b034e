/*
 * Table model for a product list, built over a list of row objects; every cell is read-only
 * because each entry of canEdit is false, and an index past column 2 throws.
 */
package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConsultaPrecoMostraProdutoTableModel extends StandardTableModel {


    public ConsultaPrecoMostraProdutoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Integer.class, String.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

}
