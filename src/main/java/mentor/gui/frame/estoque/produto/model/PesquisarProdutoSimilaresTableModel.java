/*
 * A read-only table model that lists Produto rows by identifier, auxiliary code and name. Its
 * types array declares Long for the identifier and String for the other two columns.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PesquisarProdutoSimilaresTableModel extends StandardTableModel {

    public PesquisarProdutoSimilaresTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column number. All entries are false, so the table only displays products.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class};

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
        Produto vo = (Produto) (getObjects().get(rowIndex));
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigoAuxiliar();
            case 2:
                return vo.getNome();
        }
        // A column index outside 0 to 2 yields null.
        return null;
    }
}
