/*
 * Adapts a list of TabelaPrecosTerceirosItem objects to a seven-column grid whose indexes match
 * TabPrecoTercItemColumnModel. Cells are read from the item or from its linked product. Only the
 * barcode and unit value cells accept edits, and they write straight into the item.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.tabelaprecosterceiros.model;

import com.touchcomp.basementor.model.vo.TabelaPrecosTerceirosItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TabPrecoTercItemTableModel extends StandardTableModel {

    /**
     * Each element of the list is cast to TabelaPrecosTerceirosItem whenever a row is read or
     * written, so the list must hold only that type.
     */
    public TabPrecoTercItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only barcode (5) and unit value (6) are editable, which are the two columns setValueAt
        // handles.
        switch (columnIndex) {
            case 5:
                return true;
            case 6:
                return true;
        }

        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;

        }

        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecosTerceirosItem vo = (TabelaPrecosTerceirosItem) getObject(rowIndex);

        // Columns 1 to 4 come from the linked product, so an item with no product still shows its
        // own identifier, barcode and value but leaves the product cells empty.
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                if (vo.getProduto() != null) {
                    return vo.getProduto().getIdentificador();
                }
                return null;
            case 2:
                if (vo.getProduto() != null) {
                    return vo.getProduto().getCodigoAuxiliar();
                }
                return null;
            case 3:
                if (vo.getProduto() != null) {
                    return vo.getProduto().getNome();
                }
                return null;
            case 4:
                if (vo.getProduto() != null) {
                    return vo.getProduto().getUnidadeMedida();
                }
                return null;
            case 5:
                return vo.getCodigoBarras();
            case 6:
                return vo.getValorUnitario();

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TabelaPrecosTerceirosItem vo = (TabelaPrecosTerceirosItem) getObject(rowIndex);
        // Column 6 expects a Double, as getColumnClass declares, and any other type makes the cast
        // throw ClassCastException; indexes other than 5 and 6 are ignored.
        switch (columnIndex) {
            case 5:
                vo.setCodigoBarras((String) aValue);
                break;
            case 6:
                vo.setValorUnitario((Double) aValue);
                break;
        }
    }

}
