/*
 * Read-only table over VendaServicosTouch rows showing the sale id, description, date, total hours
 * and hours used.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.VendaServicosTouch;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemVendaBancoHorasTableModel extends StandardTableModel {

    /**
     * Every column is declared Object, so JTable renders each value with its default toString
     * display.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class, Object.class, Object.class};

    public ItemVendaBancoHorasTableModel(List objects) {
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
        // Each column index maps straight to one getter of the sale; any index without a case
        // returns null.
        VendaServicosTouch vo = (VendaServicosTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificadorVenda();
            case 1:
                return vo.getDescricao();
            case 3:
                return vo.getData();
            case 4:
                return vo.getTotalHoras();
            case 5:
                return vo.getHorasUtilizadas();
        }
        return null;
    }
}
