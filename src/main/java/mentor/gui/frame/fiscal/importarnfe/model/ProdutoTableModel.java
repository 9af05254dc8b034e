/*
 * Shows a list of Produto objects as a read-only table with four columns: identifier, auxiliary
 * code, name and unit of measure. No cell is editable, and the table model makes no changes to the
 * products.
 */
package mentor.gui.frame.fiscal.importarnfe.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoTableModel extends StandardTableModel {

    public ProdutoTableModel(List objects) {
        super(objects);
    }
    // Define quais células podem ser editadas e quais não.

    boolean[] canEdit = new boolean[]{false, false, false, false
    };

    // Define o tipo de cada coluna
    Class[] types = new Class[]{Integer.class, String.class, String.class
        , String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Both arrays are indexed directly by column, so they must keep four entries to match
        // getColumnCount.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every list element must be a Produto or this cast fails; a column outside 0 to 3 returns
        // null.
        Produto vo = (Produto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigoAuxiliar();
            case 2:
                return vo.getNome();
            case 3:
                return vo.getUnidadeMedida();
        }
        return null;
    }

}
