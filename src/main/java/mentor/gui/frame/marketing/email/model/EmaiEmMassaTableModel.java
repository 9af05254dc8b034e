/*
 * Lists Email objects, with column 0 showing each one's descricao. Every cell reports itself
 * editable, and an edit in column 0 is written directly into the Email held in the list. For other
 * columns getValueAt returns null and setValueAt does nothing.
 */
package mentor.gui.frame.marketing.email.model;

import com.touchcomp.basementortools.tools.email.Email;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EmaiEmMassaTableModel extends StandardTableModel {

    public EmaiEmMassaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Email vo = (Email) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Email vo = (Email) getObject(row);
        switch (column) {
            case 0:
                // aValue must be a String, matching the String class declared for column 0, or
                // this cast fails.
                vo.setDescricao((String) aValue);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }
}
