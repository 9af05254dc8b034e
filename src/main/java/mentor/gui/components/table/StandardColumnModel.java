package mentor.gui.components.table;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Column model of the program's tables; subclasses add their columns with criaColuna.
 */
public class StandardColumnModel extends DefaultTableColumnModel {

    /**
     * A column showing model column index, with its preferred width and header.
     */
    public TableColumn criaColuna(int index, int width, boolean resizable, String header) {
        TableColumn column = new TableColumn(index, width * 10);
        column.setHeaderValue(header);
        column.setResizable(resizable);
        return column;
    }
}
