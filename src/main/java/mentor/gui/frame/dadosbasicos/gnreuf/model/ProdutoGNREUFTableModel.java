/*
 * Table model that shows a list of Produto rows as five read-only columns. Each cell is read from
 * the row's Produto when it is drawn, and the column count, editability and class arrays are all
 * sized for indices 0 to 4, matching ProdutoGNREUFColumnModel.
 */
package mentor.gui.frame.dadosbasicos.gnreuf.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoGNREUFTableModel extends StandardTableModel {

    public ProdutoGNREUFTableModel(List objects) {
        super(objects);
    }

    /**
     * All five entries are false, so no cell of this table can be edited; a column index above 4
     * throws here rather than returning false.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false
    };
    Class[] types = new Class[]{
        java.lang.Integer.class, java.lang.String.class,
        java.lang.String.class, java.lang.String.class,
        java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every object in the list must be a Produto, or this cast fails for that row.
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
            case 4:
                // Column 4 shows only the NCM code; a product without NCM falls through to the
                // final null, as does any index outside 0 to 4.
                if (vo.getNcm() != null) {
                    return vo.getNcm().getCodigo();
                }
                break;
        }
        return null;

    }

}
