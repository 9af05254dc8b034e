/*
 * Table model that shows a list of LogEnvioEmailBI records as five read-only columns, one record
 * per row, taken from the inherited list by row index. Its Date classes at indices 3 and 4 line up
 * with the date-time columns of the matching column model. setValueAt parses text back into the
 * two dates, but no cell is marked editable.
 */
package mentor.gui.frame.businessintelligence.envioemailbusinessitelligence.model;

import com.touchcomp.basementor.model.vo.LogEnvioEmailBI;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class LogEnvioEmailBusinessIntelligenceTableModel extends StandardTableModel {

    /**
     * Indexed by column number, so its five entries must stay in step with getColumnCount and the
     * switch in getValueAt.
     */
    private static final Class[] columnClass = new Class[]{Long.class, String.class, String.class, Date.class, Date.class};

    public LogEnvioEmailBusinessIntelligenceTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every branch returns false, so the table never starts an editor and setValueAt is
        // reached only by direct calls.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            default:
                return false;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        LogEnvioEmailBI vo = (LogEnvioEmailBI) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                // Column 2 returns null, so the cell shows empty.
                return null;
            case 3:
                return vo.getDataHoraEnvio();
            case 4:
                return vo.getDataProximoEnvio();
            default:
                return null;
        }
    }

    public void setValueAt(Object aValue, int row, int column) {
        LogEnvioEmailBI vo = (LogEnvioEmailBI) getObject(row);
        switch (column) {
            case 3:
                // Casts the value to String and parses it with the given pattern; columns other
                // than 3 and 4 ignore the value.
                vo.setDataHoraEnvio(DateUtil.strToDate((String) aValue, "dd/MM/yyyy hh:mm:ss"));
                break;
            case 4:
                vo.setDataProximoEnvio(DateUtil.strToDate((String) aValue, "dd/MM/yyyy hh:mm:ss"));
                break;
            default:
                break;
        }
    }

}
