/*
 * Read-only table model that shows each ItemNotaFiscalPropria row as four columns: identifier, the
 * product's auxiliary code, the product object itself and the total quantity.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemNotaFiscalPropria rows. Column indexes line up with ItemNotaPropriaColumnModel.
 */
public class ItemNotaPropriaTableModel extends StandardTableModel {

    public ItemNotaPropriaTableModel(List objects) {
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
        // Any column index outside 0 to 3 falls back to Object here and to null in getValueAt.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // An item without a product shows an empty code instead of failing on the product
                // lookup.
                return vo.getProduto() != null ? vo.getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getProduto();
            case 3:
                return vo.getQuantidadeTotal();
        }
        return null;
    }
}
