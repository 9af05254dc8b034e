package mentor.gui.frame.suprimentos.gestaodeestoque.listagens.livromodelo3.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of LivroMod3TableModel, one per model column index.
 */
public class LivroMod3ColumnModel extends StandardColumnModel {

    public LivroMod3ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
    }
}
