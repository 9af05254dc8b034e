package mentor.gui.frame.framework.modulos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the help topics of a menu resource.
 */
public class TopAjudaColumnModel extends StandardColumnModel {

    public TopAjudaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
        addColumn(criaColuna(2, 40, true, "Endereço"));
    }
}
