/*
 * Makes one table column show a button in every cell. The object installs itself as both renderer
 * and editor of that column: renderButton paints every cell, and editButton is handed out when a
 * click starts editing. getTableCellEditorComponent records the view row and column in editingRow
 * and editingColumn, and actionPerformed reads them back. When the button is pressed,
 * actionPerformed ends the edit and passes model indexes to the listener.
 */
package contato.swing.table.column;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Puts a button with the given text in each cell of a table column; pressing it tells the
 * listener the row and column (of the model) it was pressed in.
 */
public class ContatoButtonColumn extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, ActionListener {

    private final JTable table;

    private final JButton renderButton;

    private final JButton editButton;

    private ContatoButtonColumnListener buttonColumnListener;

    /**
     * Stays -1 until an edit starts; while the row is negative, actionPerformed does not call the
     * listener.
     */
    private int editingRow = -1;

    private int editingColumn = -1;

    public ContatoButtonColumn(JTable table, int column, String text) {
        this.table = table;
        renderButton = new JButton(text);
        editButton = new JButton(text);
        editButton.setFocusPainted(false);
        editButton.addActionListener(this);
        // An index not below the column count installs nothing, so the table keeps its own
        // renderer and editor for every column.
        if (column < table.getColumnModel().getColumnCount()) {
            TableColumn tableColumn = table.getColumnModel().getColumn(column);
            tableColumn.setCellRenderer(this);
            tableColumn.setCellEditor(this);
        }
    }

    public void setButtonColumnListener(ContatoButtonColumnListener buttonColumnListener) {
        this.buttonColumnListener = buttonColumnListener;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A single button paints every row, so its enabled state is set again on each call to
        // match the table.
        renderButton.setEnabled(table.isEnabled());
        return renderButton;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        editingRow = row;
        editingColumn = column;
        return editButton;
    }

    @Override
    public Object getCellEditorValue() {
        // The button holds no data, so when editing stops, JTable passes null to the model's
        // setValueAt for this cell.
        return null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The indexes are copied first. fireEditingStopped makes the table store the null value
        // and remove the editor before the listener runs.
        int row = editingRow;
        int column = editingColumn;
        fireEditingStopped();
        if (buttonColumnListener != null && row >= 0) {
            // View indexes become model indexes so that sorting or moved columns do not change
            // what is reported. For example, view row 0 under a descending sort of ten rows is
            // model row 9.
            buttonColumnListener.action(table, table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column));
        }
    }
}
