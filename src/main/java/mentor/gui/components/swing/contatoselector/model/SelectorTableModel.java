package mentor.gui.components.swing.contatoselector.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows found by a selector: each an array of the record's id followed by the text shown, which is
 * the one column; nothing is edited.
 */
public class SelectorTableModel extends StandardTableModel {

    public SelectorTableModel(List rows) {
        super(rows);
        setReadOnly(true);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] row = (Object[]) getObject(rowIndex);
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < row.length; i++) {
            if (row[i] != null) {
                text.append(text.length() > 0 ? " - " : "").append(row[i]);
            }
        }
        return text.toString();
    }
}
