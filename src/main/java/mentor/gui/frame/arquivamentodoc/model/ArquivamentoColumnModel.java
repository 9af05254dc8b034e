/*
 * Declares the two table columns for archived document lists, identifier then description, created
 * in position order.
 */
package mentor.gui.frame.arquivamentodoc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ArquivamentoColumnModel extends StandardColumnModel {

    public ArquivamentoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 80, true, "Descrição"));
    }

}
