/*
 * Shows the cost centres linked to a payroll tax parameter as a two-column table that cannot be
 * edited. Each row is an ItemParamImpostoFolhaCentroCusto whose cost centre supplies the code and
 * the name. Editability and column class come from per-column arrays, which must match
 * getColumnCount of 2.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

import com.touchcomp.basementor.model.vo.ItemParamImpostoFolhaCentroCusto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPlanoImpostoTableModel extends StandardTableModel{

    public ItemPlanoImpostoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[] { false, false};
    Class[] types = new Class[] {String.class, String.class};
    
    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // Every list element must be an ItemParamImpostoFolhaCentroCusto with a cost centre set,
        // because both columns are read through it.
        ItemParamImpostoFolhaCentroCusto vo = (ItemParamImpostoFolhaCentroCusto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCentroCusto().getCodigo();
            case 1:
                return vo.getCentroCusto().getNome();
            default:
                return null;
        }
    }
}
