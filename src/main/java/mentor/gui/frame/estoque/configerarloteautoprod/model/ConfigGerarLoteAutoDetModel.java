package mentor.gui.frame.estoque.configerarloteautoprod.model;

import com.touchcomp.basementor.model.vo.ConfiGerarLoteAutoProdDet;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over the parts (ConfiGerarLoteAutoProdDet) of an automatic lot number, in their
 * order. Column indexes line up with ConfigGerarLoteAutoDetColumnModel; the parts are edited in
 * the screen's side panel, not in the grid.
 */
public class ConfigGerarLoteAutoDetModel extends StandardTableModel {

    public ConfigGerarLoteAutoDetModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfiGerarLoteAutoProdDet vo = (ConfiGerarLoteAutoProdDet) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }
}
