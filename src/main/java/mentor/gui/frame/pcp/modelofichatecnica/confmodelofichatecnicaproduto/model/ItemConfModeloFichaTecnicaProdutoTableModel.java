/*
 * Read-only table model with two columns, where each row is one item of a product's technical
 * sheet model configuration and every cell is filled from that item's technical sheet model.
 */
package mentor.gui.frame.pcp.modelofichatecnica.confmodelofichatecnicaproduto.model;

import com.touchcomp.basementor.model.vo.ItemConfModeloFichaTecnicaProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemConfModeloFichaTecnicaProdutoTableModel extends StandardTableModel {

    /**
     * Holds one class per column, so it has to stay the same length as the count returned by
     * getColumnCount.
     */
    private final Class[] types = new Class[]{String.class, String.class};

    public ItemConfModeloFichaTecnicaProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
        ItemConfModeloFichaTecnicaProduto vo = (ItemConfModeloFichaTecnicaProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getModeloFichaTecnica();
            case 1:
                return vo.getModeloFichaTecnica();
        }
        return null;
    }
}
