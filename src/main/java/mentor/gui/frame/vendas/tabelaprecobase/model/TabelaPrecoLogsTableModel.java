/*
 * Shows the change log of a base price table as a read-only grid. Each LogAlteracaoTabPrecoBase
 * row gives its cost value, its sale value and the date of the change. Every cell is reported as
 * not editable and setValueAt is not overridden here, so the grid displays the list it was given.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementor.model.vo.LogAlteracaoTabPrecoBase;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over LogAlteracaoTabPrecoBase rows. Column indexes line up with TabelaPrecoLogsColumnModel.
 */
public class TabelaPrecoLogsTableModel extends StandardTableModel {

    public TabelaPrecoLogsTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Double for both values and Date for the third column let the table pick its
                // number and date renderers.
                return Double.class;
            case 1:
                return Double.class;
            case 2:
                return Date.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row must be a LogAlteracaoTabPrecoBase or the cast throws. An index past column 2
        // yields null.
        LogAlteracaoTabPrecoBase vo = (LogAlteracaoTabPrecoBase) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getValorCusto();
            case 1:
                return vo.getValorVenda();
            case 2:
                return vo.getDataAlteracao();
        }
        return null;
    }
}
