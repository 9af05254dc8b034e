/*
 * Shows MentorTaskParameter entities in a two-column table of parameter name and value, where only
 * the value can be typed in and it is written straight into the entity.
 */
package mentor.gui.frame.framework.task.model;

import com.touchcomp.basementor.model.vo.MentorTaskParameter;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Parameters of a task: the name the task reads and the value typed for it; only the value is
 * edited.
 */
public class MentorTaskParamTableModel extends StandardTableModel {

    public MentorTaskParamTableModel(List parametros) {
        super(parametros);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Name and value are both text, so one class serves every column.
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MentorTaskParameter p = (MentorTaskParameter) getObject(rowIndex);
        return columnIndex == 0 ? p.getNomeParametro() : p.getValor();
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // The column is checked here as well, so a write aimed at the name column is ignored.
        if (columnIndex == 1) {
            ((MentorTaskParameter) getObject(rowIndex)).setValor((String) value);
        }
    }
}
