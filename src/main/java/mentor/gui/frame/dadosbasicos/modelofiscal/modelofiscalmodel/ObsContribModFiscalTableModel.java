/*
 * Shows each ObsFaturamento row, read-only, as its identifier (Long) and its name (String),
 * fetching the row object by index through getObject. A column index past 1 reads as null and
 * reports Object.class.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel;

import com.touchcomp.basementor.model.vo.ObsFaturamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ObsFaturamento rows. Column indexes line up with ObsContribModFiscalColunaModel.
 */
public class ObsContribModFiscalTableModel extends StandardTableModel {

    public ObsContribModFiscalTableModel(List objects) {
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
                return Long.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, and no setValueAt is defined here, so the table cannot change a
        // row.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ObsFaturamento vo = (ObsFaturamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
        }
        return null;
    }
}
