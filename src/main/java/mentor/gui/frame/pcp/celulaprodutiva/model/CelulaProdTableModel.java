/*
 * Read-only two-column table model over PlanejTempoTrabalhoPCPCelProdutiva rows. It shows the
 * identifier and description of each row's productive cell; a row without a cell shows two empty
 * cells.
 */
package mentor.gui.frame.pcp.celulaprodutiva.model;

import com.touchcomp.basementor.model.vo.PlanejTempoTrabalhoPCPCelProdutiva;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CelulaProdTableModel extends StandardTableModel {

    /**
     * Column classes by index; the array length must match the 2 returned by getColumnCount.
     */
    private final Class[] types = new Class[]{Object.class, String.class};

    public CelulaProdTableModel(List objects) {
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
        PlanejTempoTrabalhoPCPCelProdutiva vo = (PlanejTempoTrabalhoPCPCelProdutiva) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both columns check for a row with no cell and return null instead of failing.
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getIdentificador() : null;
            case 1:
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getDescricao() : null;
        }
        return null;
    }
}
