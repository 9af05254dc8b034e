/*
 * Presents a list of ItemModeloFichaTecnica objects as a read-only grid of identifier, description
 * and suggested value, taking each cell from the row object whenever the table asks for it.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model;

import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemModeloFichaTecnica rows. Column indexes line up with ItemModeloFichaTecnicaColumnModel.
 */
public class ItemModeloFichaTecnicaTableModel extends StandardTableModel {

    public ItemModeloFichaTecnicaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Index 0 declares Long and indexes 1 and 2 declare String; any other index reports
        // Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, so the grid only displays the objects.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be ItemModeloFichaTecnica instances, or this cast raises ClassCastException.
        ItemModeloFichaTecnica vo = (ItemModeloFichaTecnica) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getValorSugerido();
        }
        // Any column past 2 returns null.
        return null;
    }
}
