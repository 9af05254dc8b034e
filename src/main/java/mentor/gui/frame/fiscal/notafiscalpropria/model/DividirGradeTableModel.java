/*
 * Four-column model in which only column 3, the new quantity, can be edited. An edit is written
 * straight into the row's GradeItemNotaFiscalPropria, so whoever reads novaQuantidade back from
 * the row objects gets the user's input.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GradeItemNotaFiscalPropria rows. Column indexes line up with DividirGradeColumnModel.
 */
public class DividirGradeTableModel extends StandardTableModel {

    public DividirGradeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Fixed at four to match the switch cases 0 to 3 in getValueAt.
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the new-quantity column is editable, so edits from the table reach setValueAt only
        // for column 3.
        switch (columnIndex) {
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemNotaFiscalPropria vo = (GradeItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The colour is null when the row has no colour grade.
                return vo.getGradeCor() != null ? vo.getGradeCor().getCor() : null;
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getNovaQuantidade();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemNotaFiscalPropria vo = (GradeItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // The value is cast to Double, which matches the Double class declared for column
                // 3.
                vo.setNovaQuantidade((Double) aValue);
                break;
        }
        // The update event is fired for every column, even though only column 3 changes the row.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
