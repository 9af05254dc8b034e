/*
 * Shows a list of StringToken rows as a two-column string table, with the key in column 0 and the
 * value in column 1, and writes each edit straight into the token object of the given list.
 */
package mentor.util.tokens.model;

import com.touchcomp.basementortools.model.string.StringToken;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Keys of a text template and the values typed for them; only the value is edited.
 */
public class StringTokenTableModel extends StandardTableModel {

    public StringTokenTableModel(List<StringToken> tokens) {
        super(tokens);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        StringToken token = (StringToken) getObject(rowIndex);
        return columnIndex == 0 ? token.getChave() : token.getValor();
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Writes to any other column are ignored; the cast expects the cell editor to hand over a
        // String for the value column.
        if (columnIndex == 1) {
            ((StringToken) getObject(rowIndex)).setValor((String) aValue);
        }
    }
}
