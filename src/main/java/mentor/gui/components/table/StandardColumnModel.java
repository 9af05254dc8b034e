package mentor.gui.components.table;

import contato.swing.table.edit.ContatoTableCellEditor;

import javax.swing.JTextField;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

/**
 * Column model of the program's tables; subclasses add their columns with criaColuna.
 */
public class StandardColumnModel extends DefaultTableColumnModel {

    /**
     * A column showing model column index, with its preferred width and header.
     */
    protected TableColumn criaColuna(int index, int width, boolean resizable, String header) {
        TableColumn column = new TableColumn(index, width * 10);
        column.setHeaderValue(header);
        column.setResizable(resizable);
        return column;
    }

    /**
     * A column edited in the field given (a number or date field edits the value as its type);
     * without a field it is edited as the table edits its column class.
     */
    protected TableColumn criaColuna(int index, int width, boolean resizable, String header, JTextField editor) {
        TableColumn column = criaColuna(index, width, resizable, header);
        if (editor != null) {
            column.setCellEditor(new ContatoTableCellEditor(editor));
        }
        return column;
    }

    /**
     * A column edited in the text component given, when it is a single-line field.
     */
    protected TableColumn criaColuna(int index, int width, boolean resizable, String header, JTextComponent editor) {
        return criaColuna(index, width, resizable, header, editor instanceof JTextField ? (JTextField) editor : null);
    }
}
