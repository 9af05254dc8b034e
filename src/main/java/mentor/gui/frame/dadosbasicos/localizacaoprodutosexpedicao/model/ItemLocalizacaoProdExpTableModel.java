/*
 * Adapts a list of ItemLocalizacaoProdExp rows to a three-column table showing the product
 * identifier, the product name and an order string. Reads go through getValueAt, which guards a
 * missing product or order. Edits reach the row object only through setValueAt, and only for
 * column 2.
 */
package mentor.gui.frame.dadosbasicos.localizacaoprodutosexpedicao.model;

import com.touchcomp.basementor.model.vo.ItemLocalizacaoProdExp;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemLocalizacaoProdExpTableModel extends StandardTableModel {

    public ItemLocalizacaoProdExpTableModel(final List objects) {
        super(objects);
    }
    /**
     * Both arrays are indexed by column and must keep getColumnCount's length of 3. Only column 2,
     * the order, is editable, which is the one case setValueAt handles.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{java.lang.Long.class, java.lang.String.class, java.lang.String.class};

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(final int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        final ItemLocalizacaoProdExp vo = (ItemLocalizacaoProdExp) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a product shows null for its id and an empty string for its name
                // instead of failing.
                if (vo.getProduto() != null) {
                    return vo.getProduto().getIdentificador();
                }
                return null;
            case 1:
                if (vo.getProduto() != null) {
                    return vo.getProduto().getNome();
                }
                return "";
            case 2:
                // A null order is shown as an empty string, so the cell always gets a String for
                // this column.
                if (vo.getOrdem() != null) {
                    return vo.getOrdem();
                }
                return "";
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {
        final Object obj = getObjects().get(row);
        final ItemLocalizacaoProdExp vo = (ItemLocalizacaoProdExp) obj;

        switch (column) {

            case 2:
                // A null value is ignored and the previous order is kept. The cast relies on the
                // editor producing a String, as types declares for column 2.
                if (aValue != null) {
                    vo.setOrdem((String) aValue);
                }
                break;
        }
    }
}
