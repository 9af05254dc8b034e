/*
 * Table model over the kits of a coupon price table, showing identifier, kit code, kit and sale
 * value. The sale value is the only editable column, and setValueAt writes it back into the row
 * object.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoCupomKit;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over TabelaPrecoCupomKit rows. Column indexes line up with TablPrecoCupomKitColumnModel.
 */
public class TabPrecoCupomKitTableModel extends StandardTableModel {

    public TabPrecoCupomKitTableModel(List objects) {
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
                return String.class;
            case 2:
                return Object.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    /**
     * Column 3 is the only editable cell; its Double class makes the table's editor return a
     * Double for the cast in setValueAt.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecoCupomKit vo = (TabelaPrecoCupomKit) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Without a kit, column 1 is null and column 2 returns the null kit itself.
                return vo.getKitProdutos() != null ? vo.getKitProdutos().getCodigoKit() : null;
            case 2:
                return vo.getKitProdutos();
            case 3:
                return vo.getValorVenda();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TabelaPrecoCupomKit vo = (TabelaPrecoCupomKit) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                vo.setValorVenda((Double) aValue);
                break;
        }
        // The event fires for every column passed in, even where no value was written.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
