package mentor.gui.frame.framework.modulos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the files of a menu resource.
 */
public class NodoResourceColumnModel extends StandardColumnModel {

    public NodoResourceColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 60, true, "Arquivo"));
    }
}
