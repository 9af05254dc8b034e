/*
 * Defines five table columns, indexed 0 to 4 in the order added: identifier, field code, start and
 * end dates of use, and previous content.
 */
package mentor.gui.frame.estoque.produtograde.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogProdutoColumnModel extends StandardColumnModel {

    public LogProdutoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador")); //$NON-NLS-1$
        addColumn(criaColuna(1, 20, true, "Cód. Campo")); //$NON-NLS-1$
        addColumn(criaColuna(2, 20, true, "Data inicial uso")); //$NON-NLS-1$
        addColumn(criaColuna(3, 20, true, "Data final uso")); //$NON-NLS-1$
        addColumn(criaColuna(4, 10, true, "Conteúdo anterior")); //$NON-NLS-1$
    }
}
