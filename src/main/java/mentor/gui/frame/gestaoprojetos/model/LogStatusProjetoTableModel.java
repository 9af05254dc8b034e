/*
 * Read-only table model that shows one LogStatusProjeto per row, reading status, formatted start
 * and end times, time in status and user from the row object. Every cell is locked by
 * isCellEditable, and setValueAt does nothing, so the table never writes back to the log entries.
 */
package mentor.gui.frame.gestaoprojetos.model;

import com.touchcomp.basementor.model.vo.LogStatusProjeto;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LogStatusProjetoTableModel extends StandardTableModel {

    public LogStatusProjetoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Five columns are reported, matching the indexes 0 to 4 answered by getValueAt.
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only column 3 is declared Double, so the table picks a numeric renderer for the time
        // value. The date columns are declared String because getValueAt returns them already
        // formatted as text.
        switch (columnIndex) {
            case 3:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogStatusProjeto vo = (LogStatusProjeto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getStatusProjeto();
            case 1:
                // The pattern uses HH, the 24-hour field, so 14:30 and 02:30 are told apart.
                return ToolDate.dateToStr(vo.getDataInicio(), "dd/MM/yyyy HH:mm");
            case 2:
                return ToolDate.dateToStr(vo.getDataTermino(), "dd/MM/yyyy HH:mm");
            case 3:
                return vo.getTempoStatus();
            case 4:
                return vo.getUsuario();
        }
        // Indexes outside 0 to 4 give an empty cell.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

}
