/*
 * Read-only table model in which each row is one product link of a technical sheet model
 * configuration, and all four columns are read from that row's product. If a row has no product,
 * every column shows null. Column 2 returns the product object itself, and column 3 returns its
 * unit of measure object.
 */
package mentor.gui.frame.pcp.modelofichatecnica.confmodelofichatecnicaproduto.model;

import com.touchcomp.basementor.model.vo.ItemConfModeloFichaTecnicaProdutoProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemConfModeloFichaTecnicaProdutoProdTableModel extends StandardTableModel {

    /**
     * Declared class per column, indexed by column number, so it must keep the same four entries
     * as getColumnCount and getValueAt.
     */
    private final Class[] types = new Class[]{Long.class, String.class, String.class, String.class};

    public ItemConfModeloFichaTecnicaProdutoProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConfModeloFichaTecnicaProdutoProd vo = (ItemConfModeloFichaTecnicaProdutoProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getProduto();
            case 3:
                return vo.getProduto() != null ? vo.getProduto().getUnidadeMedida() : null;
        }
        return null;
    }
}
