/*
 * A column model of five columns, model indexes 0 to 4: Id, Código, Tipo, Descrição and Recurso.
 * Descrição gets the largest second argument, 50.
 */
package mentor.gui.frame.framework.modulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ErrosValAdvColumnModel extends StandardColumnModel {

    public ErrosValAdvColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Código"));
        addColumn(criaColuna(2, 10, true, "Tipo"));
        addColumn(criaColuna(3, 50, true, "Descrição"));
        addColumn(criaColuna(4, 15, true, "Recurso"));
    }

}
