/*
 * Shows the items of a supplier's invoice in a 17-column grid, and the user can type only the
 * quantity and the product value. getValueAt reads each column straight from the row's
 * ItemNotaTerceiros. Columns 7 to 16 come from the item's linked fiscal book item and are empty
 * when that link is null. setValueAt writes an edit back, recomputes the unit value from quantity
 * and product value, and fires a row update so the grid repaints. getColumnClass must keep the
 * same index order as getValueAt, so each renderer matches its value.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemNotaTerceiros rows. Column indexes line up with ItemNotaTerceirosFullColumnModel.
 */
public class ItemNotaTerceirosFullTableModel extends StandardTableModel {

    public ItemNotaTerceirosFullTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Covers indexes 0 to 16, the ones handled in getColumnClass and getValueAt.
        return 17;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 2 holds the whole product object, so it is Object, and column 4, the item number,
        // is Integer. Every other column from 3 up is a Double amount.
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
                return Integer.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return Double.class;
            case 13:
                return Double.class;
            case 14:
                return Double.class;
            case 15:
                return Double.class;
            case 16:
                return Double.class;
        }
        // Any index outside 0 to 16 falls back to Object.
        return Object.class;
    }

    /**
     * The quantity (the column model's editor) and the value of the product are typed.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3 || columnIndex == 5;
    }

    /**
     * The unit value follows the quantity and the value of the product; the item's total is the
     * value of the product.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The row object returned by getObject is changed in place.
        ItemNotaTerceiros vo = (ItemNotaTerceiros) getObject(rowIndex);
        if (columnIndex == 3) {
            vo.setQuantidadeTotal((Double) aValue);
        } else if (columnIndex == 5) {
            // One typed amount fills both product value fields and the total, so after an edit
            // columns 5 and 6 show the same number.
            vo.setVrProduto((Double) aValue);
            vo.setValorProduto((Double) aValue);
            vo.setValorTotal((Double) aValue);
        }
        // Runs after either edit, and a null quantity counts as zero. Example: quantity 4 and
        // product value 100 give a unit value of 25. A quantity of 0 or a missing product value
        // stores null instead of dividing.
        double quantidade = vo.getQuantidadeTotal() != null ? vo.getQuantidadeTotal() : 0.0;
        vo.setValorUnitario(quantidade > 0 && vo.getVrProduto() != null ? vo.getVrProduto() / quantidade : null);
        // Repaints the whole row, since one edit of column 5 changes columns 5 and 6 together.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaTerceiros vo = (ItemNotaTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Auxiliary code of the product, or an empty cell when the item has no product.
                return vo.getProduto() != null ? vo.getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getProduto();
            case 3:
                return vo.getQuantidadeTotal();
            case 4:
                return vo.getNumeroItem();
            case 5:
                return vo.getValorProduto();
            case 6:
                return vo.getValorTotal();
            case 7:
                // From here to column 16 each value is read from the linked fiscal book item, and
                // each is null when the item has no such link.
                return vo.getItemNotaLivroFiscal() != null ? vo.getItemNotaLivroFiscal().getValorIcmsIsento() : null;
            case 8:
                return vo.getItemNotaLivroFiscal() != null ? vo.getItemNotaLivroFiscal().getValorIcmsTributado() : null;
            case 9:
                return vo.getItemNotaLivroFiscal() != null ? vo.getItemNotaLivroFiscal().getValorIcmsOutros() : null;
            case 10:
                return vo.getItemNotaLivroFiscal() != null ? vo.getItemNotaLivroFiscal().getValorIcms() : null;
            case 11:
                return vo.getItemNotaLivroFiscal() != null ? vo.getItemNotaLivroFiscal().getValorIcmsSemAproveitamento() : null;
            case 12:
                return vo.getItemNotaLivroFiscal() != null ? vo.getItemNotaLivroFiscal().getValorBCIcmsSt() : null;
            case 13:
                return vo.getItemNotaLivroFiscal() != null ? vo.getItemNotaLivroFiscal().getValorIcmsSt() : null;
            case 14:
                return vo.getItemNotaLivroFiscal() != null ? vo.getItemNotaLivroFiscal().getValorIpiComercio() : null;
            case 15:
                return vo.getItemNotaLivroFiscal() != null ? vo.getItemNotaLivroFiscal().getValorIpiIndustria() : null;
            case 16:
                return vo.getItemNotaLivroFiscal() != null ? vo.getItemNotaLivroFiscal().getValorIpiObservacao() : null;
        }
        // Unknown indexes show an empty cell.
        return null;
    }
}
