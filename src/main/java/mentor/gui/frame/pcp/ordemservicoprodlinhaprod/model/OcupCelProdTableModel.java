/*
 * Read-only table model for the expected occupation of productive cells, one
 * PrevOcupCelulaProdutiva per row. Columns 0 and 1 give the cell's identifier and the cell itself,
 * and columns 2 and 3 give its start and end dates.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OcupCelProdTableModel extends StandardTableModel {

    /**
     * Columns 2 and 3 are typed as Date so the table renders them as dates; the others are plain
     * Object.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Date.class, Date.class, Object.class, Object.class};

    public OcupCelProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
        PrevOcupCelulaProdutiva vo = (PrevOcupCelulaProdutiva) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a cell yields null here instead of failing.
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getIdentificador() : null;
            case 1:
                return vo.getCelulaProdutiva();
            case 2:
                return vo.getDataInicial();
            case 3:
                return vo.getDataFinal();
        }
        return null;
    }
}
