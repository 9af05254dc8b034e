/*
 * Column type for ContatoTable; each constructor passes its model index and width to TableColumn
 * unchanged.
 */
package contato.swing.table.column;

import javax.swing.table.TableColumn;

/**
 * Column of a ContatoTable.
 */
public class ContatoTableColumn extends TableColumn {

    public ContatoTableColumn() {
        super();
    }

    public ContatoTableColumn(int modelIndex) {
        super(modelIndex);
    }

    public ContatoTableColumn(int modelIndex, int width) {
        super(modelIndex, width);
    }
}
