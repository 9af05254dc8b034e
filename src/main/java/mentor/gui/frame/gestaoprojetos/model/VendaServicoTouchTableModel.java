/*
 * Shows sale entities as a read-only table of the sale identifier and the description.
 */
package mentor.gui.frame.gestaoprojetos.model;

import com.touchcomp.basementor.model.vo.VendaServicosTouch;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class VendaServicoTouchTableModel extends StandardTableModel {

    /**
     * Looked up by column index in getColumnClass; both entries are plain Object, so the table
     * renders each cell with its generic renderer.
     */
    private final Class[] types = new Class[]{Object.class, Object.class};

    public VendaServicoTouchTableModel(List objects) {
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
        VendaServicosTouch vo = (VendaServicosTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificadorVenda();
            case 1:
                return vo.getDescricao();
        }
        // Any index other than 0 or 1 yields null.
        return null;
    }
}
