/*
 * Read-only table model that lists the cost centres of a grouping, one ItemAgrupamentoCentroCusto
 * per row. Column 0 shows the cost centre's code and column 1 the cost centre itself.
 */
package mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel;

import com.touchcomp.basementor.model.vo.ItemAgrupamentoCentroCusto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemAgrupamentoCentroCusto rows. Column indexes line up with AgrupamentoCCColumnModel.
 */
public class AgrupamentoCCTableModel extends StandardTableModel {

    public AgrupamentoCCTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemAgrupamentoCentroCusto vo = (ItemAgrupamentoCentroCusto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An item without a cost centre shows null in both columns instead of failing.
                return vo.getCentroCusto() != null ? vo.getCentroCusto().getCodigo() : null;
            case 1:
                return vo.getCentroCusto();
        }
        return null;
    }
}
