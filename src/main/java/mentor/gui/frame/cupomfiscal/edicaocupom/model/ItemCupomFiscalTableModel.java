/*
 * Feeds a read-only table of ItemCupomFiscal objects, one row per list element in list order. Each
 * row becomes six values whose indexes and classes line up with ItemCupomFiscalColumnModel, and
 * the last column folds the item's own cancel flag and its coupon's flag into one text.
 */
package mentor.gui.frame.cupomfiscal.edicaocupom.model;

import com.touchcomp.basementor.model.vo.ItemCupomFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemCupomFiscalTableModel
    extends StandardTableModel {

    public ItemCupomFiscalTableModel(List objects) {
        super(objects);
    }

    /**
     * No column is editable; this array and types must keep as many entries as getColumnCount
     * returns, since both are indexed directly by column.
     */
    boolean[] canEdit = new boolean[] {
        false, false, false, false, false, false
    };

    Class[] types = new Class[] {
        Short.class,
        Long.class,
        String.class,
        Double.class,
        Double.class,
        String.class,
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows index straight into the list given to the constructor and are cast to
        // ItemCupomFiscal, so that list must hold only this type.
        ItemCupomFiscal vo = (ItemCupomFiscal) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrItem();
            case 1:
                return vo.getProduto().getIdentificador();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getQuantidadeTotal();
            case 4:
                return vo.getValorTotal();
            case 5: {
                // A row shows "Cancelado" when the parent coupon's flag is 1 or the item's own
                // flag is 1, and a missing coupon or null flag counts as not cancelled; for
                // example, coupon flag 0 with item flag 1 gives "Cancelado", while both null give
                // an empty string.
                if ((vo.getCupomFiscal() != null && vo.getCupomFiscal().getCancelado() != null && vo.getCupomFiscal().getCancelado().shortValue() == 1)
                    || (vo.getCancelado() != null && vo.getCancelado().shortValue() == 1)) {
                    return "Cancelado";
                } else {
                    return "";
                }
            }
        }
        // Reached only for a column index outside 0 to 5.
        return null;
    }
}
