/*
 * Presents ItemServicoRPSRPS objects as rows of four cells. Quantity and value are editable and
 * are written straight back into the row object through setValueAt, while the identifier and
 * service cells stay read-only.
 */
package mentor.gui.frame.fiscal.nfeservico.model;

import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemServicoRPSRPS rows. Column indexes line up with ItemServicoRPSRPSColumnModel.
 */
public class ItemServicoRPSRPSTableModel extends StandardTableModel {

    public ItemServicoRPSRPSTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // getValueAt returns the service item object itself, so the generic renderer shows
                // it.
                return Object.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only quantity (2) and value (3) accept edits, matching the two setters in setValueAt.
        switch (columnIndex) {
            case 2:
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemServicoRPSRPS vo = (ItemServicoRPSRPS) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getItemServicoRPS();
            case 2:
                return vo.getQuantidadeTotal();
            case 3:
                return vo.getValor();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemServicoRPSRPS vo = (ItemServicoRPSRPS) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The cast relies on the editor handing back a Double, as getColumnClass declares
                // for this column. A null value passes through the cast and reaches the setter as
                // null.
                vo.setQuantidadeTotal((Double) aValue);
                break;
            case 3:
                vo.setValor((Double) aValue);
                break;
        }
        // Fired for any column index, so the cell is repainted even when no setter ran.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
