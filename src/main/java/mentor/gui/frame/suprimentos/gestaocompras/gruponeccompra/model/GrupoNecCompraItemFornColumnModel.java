/*
 * Builds the five visible columns, bound to model indexes 0 to 4. Their order must match the
 * indexes GrupoNecCompraItemFornTableModel switches on, since each column reads the model value at
 * its own index.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of GrupoNecCompraItemFornTableModel; column 4 is the "Pesquisar" button the screen
 * installs.
 */
public class GrupoNecCompraItemFornColumnModel extends StandardColumnModel {

    public GrupoNecCompraItemFornColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Grade"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Pesquisar"));
    }
}
