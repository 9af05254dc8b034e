/*
 * Lists the subspecies of the quality control options in three columns: identifier, subspecies and
 * a percentage. Only the percentage can be edited; setValueAt writes it straight into the row's
 * OpcoesContQualiProdSubesp and then tells the table the cell changed, so the typed value lives in
 * the row object itself.
 */
package mentor.gui.frame.cadastros.manufatura.opcoescontqualiprod.model;

import com.touchcomp.basementor.model.vo.OpcoesContQualiProdSubesp;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over OpcoesContQualiProdSubesp rows. Column indexes line up with OpcoesContQualiColumnModel.
 */
public class OpcoesContQualiTableModel extends StandardTableModel {

    public OpcoesContQualiTableModel(List objects) {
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
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Double.class;
        }
        // Any index outside 0 to 2 is typed Object; the Double class of column 2 is what makes the
        // table hand setValueAt a Double.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 2, the percentage, is editable; the identifier and subspecies cells stay
        // read-only.
        switch (columnIndex) {
            case 2:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesContQualiProdSubesp vo = (OpcoesContQualiProdSubesp) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSubespecie() != null ? vo.getSubespecie().getIdentificador() : null;
            case 1:
                return vo.getSubespecie();
            case 2:
                return vo.getPercentual();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        OpcoesContQualiProdSubesp vo = (OpcoesContQualiProdSubesp) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The value is cast, not converted, so it must arrive as a Double or null; null
                // leaves the row with no percentage.
                vo.setPercentual((Double) aValue);
                break;
        }
        // The update is fired for whatever column was passed, even one the switch did not change.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
