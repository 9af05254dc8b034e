/*
 * Table model that shows a list of LogGeracaoArquivosBI records as five read-only model columns,
 * one record per row, taken from the inherited list by row index. Column 2 falls to the default
 * branch of getValueAt and yields null, and the column model does not show it. setValueAt parses
 * text back into the two dates when called directly.
 */
package mentor.gui.frame.businessintelligence.geracaoarquivosbi.model;

import com.touchcomp.basementor.model.vo.LogGeracaoArquivosBI;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class LogGeracaoArquivosBITableModel extends StandardTableModel {

    /**
     * Indexed by column number; index 2 is String although no value fills it, and the entries must
     * keep following the column indices.
     */
    private static final Class[] columnClass = new Class[]{Long.class, String.class, String.class, Date.class, Date.class};

    public LogGeracaoArquivosBITableModel(List objects) {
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
        // Every branch returns false, so no editor opens and setValueAt runs only when code calls
        // it.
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
        LogGeracaoArquivosBI vo = (LogGeracaoArquivosBI) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            // Index 2 has no case, so it returns null through the default branch.
            case 3:
                return vo.getDataHoraEnvio();
            case 4:
                return vo.getDataProximoEnvio();
            default:
                return null;
        }
    }

    public void setValueAt(Object aValue, int row, int column) {
        LogGeracaoArquivosBI vo = (LogGeracaoArquivosBI) getObject(row);
        switch (column) {
            case 3:
                // Casts the value to String and parses it with the given pattern; any other column
                // ignores the value.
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
