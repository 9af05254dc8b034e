package contato.swing.table.model;

import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Column model of a ContatoTable; subclasses add their columns in the constructor.
 */
public class ContatoTableColumnModel extends DefaultTableColumnModel {

    public ContatoTableColumnModel() {
        super();
    }

    /**
     * A column showing the model column modelIndex, with the width, header text and whether the
     * user may resize it.
     */
    public TableColumn criaColuna(int modelIndex, int width, Boolean resizable, String header) {
        TableColumn column = new ContatoTableColumn(modelIndex, width);
        column.setHeaderValue(header);
        column.setIdentifier(header);
        column.setResizable(resizable == null || resizable);
        return column;
    }
}
