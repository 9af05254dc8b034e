package contato.swing.table.components;

import contato.swing.ContatoCheckBox;

/**
 * Check box used as the editor of a boolean table cell.
 */
public class ContatoCheckBoxTable extends ContatoCheckBox {

    public ContatoCheckBoxTable() {
        super();
        setHorizontalAlignment(CENTER);
    }
}
