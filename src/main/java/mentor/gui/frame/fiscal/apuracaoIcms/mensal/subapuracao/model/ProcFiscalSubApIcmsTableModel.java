/*
 * Shows each ItemSubApIcmsProc as a row of five columns: the item id, then the fiscal process id,
 * origin and description, then the adjustment value. The adjustment value is the only editable
 * cell and is written back into the item.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao.model;

import com.touchcomp.basementor.model.vo.ItemSubApIcmsProc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemSubApIcmsProc rows. Column indexes line up with ProcFiscalSubApIcmsColumnModel.
 */
public class ProcFiscalSubApIcmsTableModel extends StandardTableModel {

    public ProcFiscalSubApIcmsTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Origin is declared as Object, so the table shows it by its string form; any other index
        // falls back to Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Object.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 4, the adjustment value, accepts edits.
        switch (columnIndex) {
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemSubApIcmsProc vo = (ItemSubApIcmsProc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // An item without a process shows empty cells in columns 1 to 3 instead of
                // failing.
                return vo.getProcessoFiscal() != null ? vo.getProcessoFiscal().getIdentificador() : null;
            case 2:
                return vo.getProcessoFiscal() != null ? vo.getProcessoFiscal().getOrigemProcesso() : null;
            case 3:
                return vo.getProcessoFiscal() != null ? vo.getProcessoFiscal().getDescricao() : null;
            case 4:
                return vo.getValorAjuste();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemSubApIcmsProc vo = (ItemSubApIcmsProc) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // The edited value is cast to Double, as getColumnClass declares for this column.
                vo.setValorAjuste((Double) aValue);
                break;
        }
        // The update event is sent for any column, though only column 4 changes the item.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
