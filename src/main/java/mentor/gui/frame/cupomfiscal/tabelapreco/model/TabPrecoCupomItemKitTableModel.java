/*
 * Table model over the kit items of a coupon price table, with one editable column, the kit sale
 * value. getValueAt reads the item and its product. setValueAt writes only that one value back
 * into the row object.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoCupomKitItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over TabelaPrecoCupomKitItem rows. Column indexes line up with TablPrecoCupomItemKitColumnModel.
 */
public class TabPrecoCupomItemKitTableModel extends StandardTableModel {

    public TabPrecoCupomItemKitTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    /**
     * Column 4 is declared Double, which lets the table's editor pass setValueAt a Double for the
     * cast there.
     */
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
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 4, the kit sale value, is editable; column 3, the ordinary sale value, is
        // shown read-only.
        switch (columnIndex) {
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecoCupomKitItem vo = (TabelaPrecoCupomKitItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Columns 1 and 2 are null when the item has no kit item.
                return vo.getItemKitProdutos() != null ? vo.getItemKitProdutos().getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getItemKitProdutos() != null ? vo.getItemKitProdutos().getProduto() : null;
            case 3:
                return vo.getValorVenda();
            case 4:
                return vo.getValorVendaKit();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TabelaPrecoCupomKitItem vo = (TabelaPrecoCupomKitItem) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // The edited value is stored straight into the row object; nothing is persisted
                // here.
                vo.setValorVendaKit((Double) aValue);
                break;
        }
        // The update event fires for any column, though only column 4 changes the object.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
