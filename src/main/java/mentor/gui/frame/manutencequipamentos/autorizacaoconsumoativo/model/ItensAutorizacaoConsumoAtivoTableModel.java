/*
 * Table model for the items of an asset-consumption authorization, one ItemAutConsumoAtivo per
 * row. The columns are product identifier, product, quantity, unit value and total value. Only the
 * last three can be edited, and edits are written straight into the item objects.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model;

import com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItensAutorizacaoConsumoAtivoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, Object.class, Object.class, Object.class};

    public ItensAutorizacaoConsumoAtivoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2 || columnIndex == 3 || columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemAutConsumoAtivo vo = (ItemAutConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An item without a product shows an empty identifier cell.
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto();
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getValorUnitario();
            case 4:
                return vo.getValorTotal();
        }
        return null;
    }

    /**
     * Casts the edited value to Double, so the editors of columns 2 to 4 must deliver Double. The
     * total is stored as entered, not computed from quantity times unit value. Any other column
     * changes nothing but still fires the row update.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemAutConsumoAtivo vo = (ItemAutConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setQuantidade((Double) aValue);
                break;
            case 3:
                vo.setValorUnitario((Double) aValue);
                break;
            case 4:
                vo.setValorTotal((Double) aValue);
                break;
        }
        // Redraws only the edited row.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
